#!/usr/bin/env bash
# Unpacks the AAR dependencies onto the class paths and makes R classes and the resource package with Debian's aapt.
set -euo pipefail
T=target
FW=/usr/share/android-framework-res/framework-res.apk
APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' src/main/AndroidManifest.xml | head -1)
mkdir -p $T/classes $T/test-classes $T/aar-res $T/generated-sources/r

unpack() { # dir-of-aars classes-dir
  local aar d j
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    d="${aar%.aar}"
    if [ ! -d "$d" ]; then
      mkdir -p "$d" && unzip -qo "$aar" -d "$d"
      for j in "$d"/classes.jar "$d"/libs/*.jar; do
        if [ -e "$j" ]; then unzip -qo "$j" -d "$2" -x 'META-INF/*' || [ $? -eq 11 ]; fi
      done
    fi
  done
}
unpack $T/aar $T/classes
unpack $T/aar-test $T/test-classes

RES_ARGS=(-S src/main/res)
PKGS=()
IDS=$T/aar-res/ids/values/ids.xml
mkdir -p "$(dirname $IDS)"
{
  echo '<?xml version="1.0" encoding="utf-8"?><resources>'
  cat $T/aar/*/R.txt 2>/dev/null | awk '$1=="int" && $2=="id" {print $3}' | sort -u | sed 's|.*|<item type="id" name="&"/>|'
  echo '</resources>'
} > $IDS
for d in $T/aar/*/; do
  n=$(basename "$d")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && PKGS+=("$pkg")
  [ -d "$d/res" ] || continue
  out=$T/aar-res/$n
  if [ ! -d "$out" ]; then
    cp -r "$d/res" "$out"
    rm -rf "$out"/*-v3[1-5] "$out"/*-v3[1-5]-*
    find "$out" -name '*.xml' -path '*/values*' -print0 | xargs -0 -r sed -i -E \
      -e 's|<id name="([^"]*)"\s*/>|<item type="id" name="\1"/>|g' \
      -e 's|(<attr name="android:[^"]*") format="[^"]*"|\1|g' \
      -e 's|<attr format="[^"]*" (name="android:[^"]*")|<attr \1|g' \
      -e 's|<dimen name="([^"]*)">([0-9.]+%)</dimen>|<item type="dimen" format="fraction" name="\1">\2</item>|g'
  fi
  RES_ARGS+=(-S "$out")
done
RES_ARGS+=(-S $T/aar-res/ids)
EXTRA=$(printf '%s\n' "${PKGS[@]}" unnamed | sort -u | grep -vx "$APP_PKG" | paste -sd: -)
ASSETS=()
[ -d src/main/assets ] && ASSETS=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I $FW "${RES_ARGS[@]}" "${ASSETS[@]}" \
  -J $T/generated-sources/r -F $T/resources.ap_ --extra-packages "$EXTRA"

mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_resource_apk=$(pwd)/$T/resources.ap_
android_custom_package=$APP_PKG
PROPS
