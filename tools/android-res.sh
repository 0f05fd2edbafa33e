#!/usr/bin/env bash
# AAR + Android resource step of a plain Maven build (no Android SDK, no Gradle, aapt v1).
# Run by exec-maven-plugin in generate-sources:  android-res.sh <basedir> <build dir>
#  1. each AAR copied to target/aar/ (compile+runtime scope) -> target/aars/<name>/, its classes.jar
#     (+ libs/*.jar) -> target/classes (on every compile + test classpath); test-only AARs
#     (target/aar-test/, e.g. Robolectric's androidx.test:monitor) -> target/test-classes
#  2. rewrites AAR resource XML that aapt v1 cannot read
#  3. aapt: app res + all AAR res -> target/resources.ap_ ; R.java for the app and every AAR package
#  4. target/test-classes/com/android/tools/test_config.properties for Robolectric
set -euo pipefail
BASE=${1:?basedir}; OUT=${2:?build dir}
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
MANIFEST=$BASE/src/main/AndroidManifest.xml
GEN=$OUT/generated-sources/r
command -v aapt >/dev/null && [ -f "$FRAMEWORK" ] ||
  { echo "need: apt-get install -y aapt android-framework-res unzip" >&2; exit 1; }
# the sources both compilers read: src/main/java less the files named in build-excludes.txt
rm -rf "$OUT/src"; cp -r "$BASE/src/main/java" "$OUT/src"
{ grep -v '^\s*\(#\|$\)' "$BASE/build-excludes.txt" || true; } | while IFS= read -r f; do rm -f "$OUT/src/$f"; done
rm -rf "$OUT/aars" "$GEN"; mkdir -p "$OUT/aars" "$OUT/classes" "$OUT/test-classes" "$GEN"

extract_classes() { # <unzipped aar dir> <destination classes dir>
  local j
  for j in "$1"/classes.jar "$1"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -q -o "$j" -d "$2"; fi
  done
}
pkg_of() { sed -n 's/.*package="\([^"]*\)".*/\1/p' "$1" | head -1; }

S_ARGS=(); PKGS=()
for aar in "$OUT"/aar/*.aar; do
  [ -e "$aar" ] || continue
  d="$OUT/aars/$(basename "$aar" .aar)"; mkdir -p "$d"; unzip -q -o "$aar" -d "$d"
  extract_classes "$d" "$OUT/classes"
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # aapt1 fixes:  <id name="x"/> -> <item type="id" name="x"/>  ("Found tag id where item is expected")
    #   <attr format=".." name="android:x"/> -> <attr name="android:x"/>  ("has already been defined")
    #   android:lStar (API 31, not in the API 29 framework-res.apk) -> local attr android_lStar,
    #   which keeps the field R.styleable.ColorStateListItem_android_lStar that androidx.core reads
    find "$d/res" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r perl -0pi -e '
      s{<id\s+name="([^"]+)"\s*/>}{<item type="id" name="$1"/>}g;
      s{<attr\s+format="[^"]*"\s+name="(android:[^"]+)"}{<attr name="$1"}g;
      s{<attr\s+name="(android:[^"]+)"\s+format="[^"]*"}{<attr name="$1"}g;
      s{<attr\s+name="android:lStar"\s*/>}{<attr name="android_lStar" format="float"/>}g;'
    S_ARGS+=(-S "$d/res")
  fi
  if [ -s "$d/R.txt" ]; then PKGS+=("$(pkg_of "$d/AndroidManifest.xml")"); fi  # library has resources
done

for aar in "$OUT"/aar-test/*.aar; do   # test-only AARs: classes only
  [ -e "$aar" ] && [ ! -e "$OUT/aar/$(basename "$aar")" ] || continue
  d="$OUT/aars/test-$(basename "$aar" .aar)"; mkdir -p "$d"; unzip -q -o "$aar" -d "$d"
  extract_classes "$d" "$OUT/test-classes"
done
# kotlinc 1.7 (-Xskip-metadata-version-check) crashes on androidx.test's newer .kotlin_module
rm -f "$OUT"/test-classes/META-INF/*.kotlin_module

# R packages the app's own modules import: one resource table gives them all
PKGS+=(com.huawei.base com.huawei.push com.huawei.publishsdk com.huawei.upload com.huawei.weplayer app.main.core app.ui.ids
  com.zenravia.base com.zenravia.huaweivod com.zenravia.imageloader com.zenravia.location com.zenravia.pickerview
  com.galrolio.module_view com.galrolio.skin)
EXTRA=$(IFS=:; echo "${PKGS[*]:-}")
# -S order = precedence: app res first, then the libraries
ASSETS=$BASE/src/main/assets; [ -d "$ASSETS" ] || ASSETS=
aapt package -f -m --auto-add-overlay -M "$MANIFEST" -S "$BASE/src/main/res" "${S_ARGS[@]}" ${ASSETS:+-A "$ASSETS"} \
  -I "$FRAMEWORK" -J "$GEN" ${EXTRA:+--extra-packages "$EXTRA"} -F "$OUT/resources.ap_"

APP_PKG=$(pkg_of "$MANIFEST")
mkdir -p "$OUT/test-classes/com/android/tools"
cat > "$OUT/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$OUT/resources.ap_
android_merged_manifest=$MANIFEST
android_custom_package=$APP_PKG
PROPS
echo "aapt: $OUT/resources.ap_, R.java for $APP_PKG + ${#PKGS[@]} library packages"
