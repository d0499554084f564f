/*
 * Stands in for Tooltip from sephiroth74's android-target-tooltip, which no reachable repository
 * serves. A plain stand-in: show() displays the builder's text as a toast after the show delay,
 * long when the close-policy duration is over two seconds; style, anchor, close-policy touches,
 * arrow, overlay and floating animation are accepted and not drawn.
 */
package it.sephiroth.android.library.tooltip;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

/**
 * Every tooltip becomes a Toast with no anchor, arrow, overlay or touch handling. The builder's
 * id, style and close policy are accepted but never used, and build() returns the same builder
 * unchecked.
 */
public final class Tooltip {

    private Tooltip() {
    }

    public static TooltipView make(Context context, Builder builder) {
        return new ToastTooltipView(context, builder);
    }

    public static class ClosePolicy {
        public static final ClosePolicy TOUCH_ANYWHERE_NO_CONSUME = new ClosePolicy();

        public ClosePolicy() {
        }

        public ClosePolicy insidePolicy(boolean close, boolean consume) {
            return this;
        }

        public ClosePolicy outsidePolicy(boolean close, boolean consume) {
            return this;
        }
    }

    public enum Gravity {
        BOTTOM
    }

    public interface TooltipView {
        void show();
    }

    public static final class AnimationBuilder {
        public static final AnimationBuilder DEFAULT = new AnimationBuilder();
    }

    public static final class Builder {
        CharSequence text;
        long showDuration;
        long showDelay = 0;

        public Builder(int id) {
        }

        public Builder withStyleId(int styleId) {
            return this;
        }

        public Builder anchor(View view, Gravity gravity) {
            return this;
        }

        public Builder closePolicy(ClosePolicy policy, long milliseconds) {
            this.showDuration = milliseconds;
            return this;
        }

        public Builder activateDelay(long ms) {
            return this;
        }

        public Builder showDelay(long ms) {
            this.showDelay = ms;
            return this;
        }

        public Builder text(CharSequence text) {
            this.text = text;
            return this;
        }

        public Builder floatingAnimation(AnimationBuilder builder) {
            return this;
        }

        public Builder maxWidth(int maxWidth) {
            return this;
        }

        public Builder withArrow(boolean show) {
            return this;
        }

        public Builder withOverlay(boolean value) {
            return this;
        }

        public Builder build() {
            return this;
        }
    }

    private static final class ToastTooltipView implements TooltipView {
        private final Context context;
        private final Builder builder;

        ToastTooltipView(Context context, Builder builder) {
            this.context = context;
            this.builder = builder;
        }

        @Override
        public void show() {
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Android toasts come only in a fixed short (about two seconds) and long
                    // (about three and a half) length, so the close-policy duration here just
                    // picks one of them rather than timing the hide as the library does; a 5000 ms
                    // duration still ends after the long length.
                    int length = builder.showDuration > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;
                    Toast.makeText(context, builder.text, length).show();
                }
            }, builder.showDelay);
        }
    }
}
