#!/usr/bin/env bash
# Puts the .aar libraries Maven fetched on the class path and builds R with Debian's aapt.
#   main: unpacks target/aars, copies their classes into target/classes, runs aapt over
#         src/main/res and every aar's res/ into target/generated-sources/r and target/resources.ap_
#   test: unpacks target/test-aars into target/test-classes and writes Robolectric's test_config
set -euo pipefail
cd "$(dirname "$0")/.."
top=$PWD
t=target
mode=${1:-main}
if [ "$mode" = test ]; then src=$t/test-aars; out=$t/test-classes; else src=$t/aars; out=$t/classes; fi
mkdir -p "$out" "$t/unpacked"
res_args=() packages=()
for aar in "$src"/*.aar; do
  [ -e "$aar" ] || continue
  [ "$mode" = test ] && [ -e "$t/aars/$(basename "$aar")" ] && continue
  dir=$t/unpacked/$(basename "$aar" .aar)
  rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$out"
  for jar in "$dir"/libs/*.jar; do [ -e "$jar" ] && unzip -qo "$jar" -d "$out"; done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
if [ "$mode" = test ]; then
  mkdir -p "$out/com/android/tools"
  cat > "$out/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$top/$t/resources.ap_
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_custom_package=com.IxroRa.app
PROPS
  exit 0
fi
gen=$t/generated-sources/r
mkdir -p "$gen"
extra=$(IFS=:; echo "${packages[*]}")
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -J "$gen" -M src/main/AndroidManifest.xml \
  -S src/main/res "${res_args[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$extra" -F "$t/resources.ap_"
