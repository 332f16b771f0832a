#!/usr/bin/env bash
# Makes what javac and Robolectric need from the Android side, run by Maven in generate-sources:
# the Quran pages and arrays (build/pages.js, from the npm package quran-json), the AARs' classes
# and resources, R.java and the resource apk from Debian's aapt, and Robolectric's test_config.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target; G=$T/generated
mkdir -p $T/classes $G/r $G/res $G/assets $G/config/com/android/tools
[ -f $T/npm/node_modules/quran-json/dist/quran.json ] ||
  npm install --prefix $T/npm --no-save --no-package-lock --no-audit --no-fund quran-json@3.1.2 >/dev/null
cp -r src/main/assets/. $G/assets/
node build/pages.js $T/npm/node_modules/quran-json/dist/quran.json $G
res=(-S src/main/res -S $G/res); extra=()
for aar in $T/aars/*.aar; do
  d=$T/aars/$(basename "$aar" .aar)
  [ -d "$d" ] || { mkdir -p "$d"; unzip -qo "$aar" -d "$d"; }
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $T/classes
  [ -d "$d/res" ] && res+=(-S "$d/res")
  if [ -s "$d/R.txt" ]; then
    extra+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
pkgs=$(IFS=:; echo "${extra[*]}")
aapt package -f -m --auto-add-overlay -J $G/r -M src/main/AndroidManifest.xml "${res[@]}" \
  -A $G/assets -I /usr/share/android-framework-res/framework-res.apk \
  ${pkgs:+--extra-packages "$pkgs"} -F $T/app.apk
here=$(pwd)
cat > $G/config/com/android/tools/test_config.properties <<P
android_merged_manifest=$here/src/main/AndroidManifest.xml
android_resource_apk=$here/$T/app.apk
android_merged_assets=$here/$G/assets
android_custom_package=com.superwyi.quranalkarem
P
