#!/usr/bin/env bash
# Run by Maven (generate-sources): takes each AAR's classes into target/classes, turns the
# libraries' and the app's resources into R.java and a resource apk with Debian's aapt2, and
# tells Robolectric where that apk is.
# Usage: android-res.sh <dir of the AARs> <target dir> <android-all jar>
set -euo pipefail
aars=$1 target=$2 android_all=$3
base=$(cd "$(dirname "$0")" && pwd)
work=$target/aapt
rm -rf "$work" && mkdir -p "$work/flat" "$target/classes" "$target/test-classes/com/android/tools"
links=() packages=()
for aar in "$aars"/*.aar; do
  name=$(basename "$aar" .aar)
  unzip -q -o "$aar" classes.jar 'res/*' AndroidManifest.xml -d "$work/$name" 2>/dev/null || true
  [ -f "$work/$name/classes.jar" ] && unzip -q -o "$work/$name/classes.jar" -d "$target/classes"
  if [ -d "$work/$name/res" ]; then
    aapt2 compile --dir "$work/$name/res" -o "$work/flat/$name.zip"
    links+=(-R "$work/flat/$name.zip")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$work/$name/AndroidManifest.xml" | head -n 1)")
  fi
done
aapt2 compile --dir "$base/src/main/res" -o "$work/flat/app.zip"
extra=$(IFS=:; echo "${packages[*]}")
mkdir -p "$target/generated-sources/r"
aapt2 link -I "$android_all" --manifest "$base/src/main/AndroidManifest.xml" "${links[@]}" \
  -R "$work/flat/app.zip" -A "$base/src/main/assets" --auto-add-overlay --extra-packages "$extra" \
  --java "$target/generated-sources/r" -o "$work/resources.apk" 2>&1 | grep -v "Unknown chunk type" || true
[ -f "$work/resources.apk" ]
cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$work/resources.apk
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=com.seldazo.trivia.brains.quiz
EOF
