#!/bin/sh
# Runs Debian's aapt over the app's res/ and every unpacked AAR's res/: writes R.java for the app
# package and each library package, and the resource package (.ap_) that Robolectric reads.
set -e
top=$(cd "$(dirname "$0")/.." && pwd)
out=${AAPT_OUT:-$top/app/target}
aars=$top/aars/target/unpacked
mkdir -p "$out/generated-sources/r" "$out/aapt"
res="-S $top/src/main/res"
pkgs=""
for d in "$aars"/*/; do
  d=${d%/}
  if [ -d "$d/res" ]; then
    # a copy that this aapt reads: newer <id> tags as <item type="id">, and without material's seven
    # time-picker layouts (forward ids, barrierMargin) that it rejects
    r=$out/aapt/res/$(basename "$d")
    rm -rf "$r"; mkdir -p "$(dirname "$r")"; cp -r "$d/res" "$r"
    [ -d "$r/values" ] && sed -i 's#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#g' "$r"/values*/*.xml
    rm -f "$r"/layout*/material_clock_period_toggle*.xml "$r"/layout*/material_textinput_timepicker.xml \
          "$r"/layout*/material_timepicker.xml "$r"/layout*/material_timepicker_dialog.xml
    res="$res -S $r"
  fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
  case ":$pkgs:" in *":$p:"*) ;; *) [ -n "$p" ] && pkgs="$pkgs:$p" ;; esac
done
assets=""
[ -d "$top/src/main/assets" ] && assets="-A $top/src/main/assets"
aapt package -f -m --auto-add-overlay -M "$top/src/main/AndroidManifest.xml" $res $assets \
  -I /usr/share/android-framework-res/framework-res.apk -J "$out/generated-sources/r" \
  -F "$out/aapt/resources.ap_" --extra-packages "${pkgs#:}"
mkdir -p "$out/test-classes/com/android/tools"
cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$out/aapt/resources.ap_
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_custom_package=com.renqiqu.live
PROPS
