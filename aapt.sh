#!/bin/sh
# Run by Maven in generate-sources: unpacks the AARs that maven-dependency-plugin copied to target/aar/<scope>/,
# puts their classes on Maven's class paths, and has aapt make R.java and the resource apk (manifest, res, assets)
# that Robolectric loads through test_config.properties.
set -e
cd "$(dirname "$0")"
T="$PWD/target"
mkdir -p "$T/aar-x" "$T/generated-sources/r" "$T/classes" "$T/test-classes/com/android/tools"
RES=""
PKGS=""
for aar in "$T"/aar/*/*.aar; do
    d="$T/aar-x/$(basename "$aar" .aar)"
    rm -rf "$d"
    unzip -qo "$aar" -d "$d"
    out="$T/classes"
    case "$aar" in "$T"/aar/test/*) out="$T/test-classes" ;; esac
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$out"
    if [ -d "$d/res" ]; then
        RES="$RES -S $d/res"
        PKGS="$PKGS:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)"
    fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $RES -A src/main/assets \
    -I /usr/share/android-framework-res/framework-res.apk -J "$T/generated-sources/r" -F "$T/resources.ap_" \
    --extra-packages "${PKGS#:}"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=com.melvibex.weather
PROPS
