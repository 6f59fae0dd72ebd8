#!/usr/bin/env bash
# Called by Maven (generate-sources). Does what the Android Gradle plugin would:
#  1. explodes target/aar-files/*.aar into target/aars/<name>/
#  2. unzips each AAR's classes.jar (+ libs/*.jar) into target/classes  (=> compile + test classpath);
#     test-scope AARs (e.g. androidx.test:monitor from robolectric) into target/test-classes
#  3. runs aapt v1 over app res + all AAR res -> R.java for the app and every AAR package,
#     plus a binary resources apk (target/resources.apk)
#  4. writes com/android/tools/test_config.properties, which Robolectric reads to find
#     the manifest, the resources apk and the R package.
# usage: prepare-android.sh <basedir> <target-dir> <framework-res.apk>
set -euo pipefail
shopt -s nullglob
BASE=$1; TARGET=$2; FRAMEWORK=$3
command -v aapt  >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
command -v unzip >/dev/null || { echo "unzip not found: apt-get install unzip" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK missing: apt-get install android-framework-res" >&2; exit 1; }

AARS=$TARGET/aars
rm -rf "$AARS" "$TARGET/aars-test"; mkdir -p "$AARS" "$TARGET/aars-test" "$TARGET/classes" "$TARGET/test-classes"
unjar() { unzip -q -o "$1" -d "$2" -x 'META-INF/MANIFEST.MF' || [ $? -eq 11 ]; }   # 11 = nothing to exclude
explode() {  # <aar> <explode-dir> <classes-dir>
  unzip -q -o "$1" -d "$2"
  if [ -f "$2/classes.jar" ]; then unjar "$2/classes.jar" "$3"; fi
  for j in "$2"/libs/*.jar; do if [ -f "$j" ]; then unjar "$j" "$3"; fi; done
}
for f in "$TARGET"/aar-files/*.aar; do
  explode "$f" "$AARS/$(basename "$f" .aar)" "$TARGET/classes"
done
# test-scope AARs (copied with includeScope=test, so minus the ones above): classes only
for f in "$TARGET"/aar-test-files/*.aar; do
  n=$(basename "$f" .aar)
  [ -f "$TARGET/aar-files/$n.aar" ] && continue
  explode "$f" "$TARGET/aars-test/$n" "$TARGET/test-classes"
done

# aapt v1 compatibility: AAR values.xml written by aapt2 may reference framework attrs
# WITH a format (<attr format="float" name="android:alpha"/>); aapt v1 treats that as a
# redefinition ("Attribute android:alpha has already been defined"). Drop the format.
find "$AARS" -path '*/res/values*' -name '*.xml' -print0 | xargs -0 -r sed -i -E \
  -e 's/<attr format="[^"]*" name="android:([^"]*)"/<attr name="android:\1"/g' \
  -e 's/<attr name="android:([^"]*)" format="[^"]*"/<attr name="android:\1"/g'

res_args=(); pkgs=()
for d in "$AARS"/*/; do
  d=${d%/}
  pkg=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  # an AAR with resources (non-empty R.txt) needs its own <pkg>.R class
  if [ -s "$d/R.txt" ]; then pkgs+=("$pkg"); fi
  if [ -d "$d/res" ]; then res_args+=(-S "$d/res"); fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
app_pkg=$(grep -o 'package="[^"]*"' "$BASE/src/main/AndroidManifest.xml" | head -1 | cut -d'"' -f2)

GEN=$TARGET/generated-sources/r
CFG=$TARGET/generated-test-resources/com/android/tools
rm -rf "$GEN"; mkdir -p "$GEN" "$CFG"
assets=(); [ -d "$BASE/src/main/assets" ] && assets=(-A "$BASE/src/main/assets")
# -S order = priority: app res first, then the AARs (--auto-add-overlay merges them)
aapt package -f -m --auto-add-overlay \
  -M "$BASE/src/main/AndroidManifest.xml" \
  -S "$BASE/src/main/res" "${res_args[@]}" "${assets[@]}" \
  -I "$FRAMEWORK" \
  --extra-packages "$extra" \
  -J "$GEN" \
  -F "$TARGET/resources.apk"

cat > "$CFG/test_config.properties" <<PROPS
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$TARGET/resources.apk
android_custom_package=$app_pkg
PROPS
echo "prepare-android: $(ls "$AARS" | wc -l) AARs, R classes for $app_pkg + ${#pkgs[@]} AAR packages"
