/*
 * Stands in for ConfigBuilder (devs.mulham.horizontalcalendar), which no reachable repository
 * serves: the text formats, sizes and colours of the date strip HorizontalCalendar draws.
 */
package devs.mulham.horizontalcalendar;

public class ConfigBuilder {

    float sizeTopText;
    float sizeMiddleText;
    float sizeBottomText;
    Integer selectorColor;
    String formatTopText = "MMM";
    String formatMiddleText = "dd";
    String formatBottomText = "EEE";
    boolean showTopText = true;
    boolean showBottomText = true;
    int textColorNormal = 0xFF808080;
    int textColorSelected = 0xFF000000;

    private final HorizontalCalendar.Builder calendarBuilder;

    public ConfigBuilder(HorizontalCalendar.Builder calendarBuilder) {
        this.calendarBuilder = calendarBuilder;
    }

    public ConfigBuilder sizeTopText(float size) {
        sizeTopText = size;
        return this;
    }

    public ConfigBuilder sizeMiddleText(float size) {
        sizeMiddleText = size;
        return this;
    }

    public ConfigBuilder sizeBottomText(float size) {
        sizeBottomText = size;
        return this;
    }

    public ConfigBuilder selectorColor(Integer selectorColor) {
        this.selectorColor = selectorColor;
        return this;
    }

    public ConfigBuilder formatTopText(String format) {
        formatTopText = format;
        return this;
    }

    public ConfigBuilder formatMiddleText(String format) {
        formatMiddleText = format;
        return this;
    }

    public ConfigBuilder formatBottomText(String format) {
        formatBottomText = format;
        return this;
    }

    public ConfigBuilder showTopText(boolean value) {
        showTopText = value;
        return this;
    }

    public ConfigBuilder showBottomText(boolean value) {
        showBottomText = value;
        return this;
    }

    public ConfigBuilder textColor(int textColorNormal, int textColorSelected) {
        this.textColorNormal = textColorNormal;
        this.textColorSelected = textColorSelected;
        return this;
    }

    public HorizontalCalendar.Builder end() {
        return calendarBuilder;
    }
}
