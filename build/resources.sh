#!/usr/bin/env bash
# Unpacks the Android libraries (AARs), links the app's and their resources with Debian's aapt
# (R classes and the resource APK that Robolectric loads) and puts the libraries' classes in
# target/classes. Called by Maven in generate-sources; argument: the build directory.
set -euo pipefail
root=$(cd "$(dirname "$0")/.." && pwd)
out=${1:-$root/target}
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$out/aar" "$out/classes" "$out/generated-sources/r" "$out/test-config/com/android/tools"
packages=()
res=()
for f in "$out"/aar-files/*.aar; do
  name=$(basename "$f" .aar)
  dir=$out/aar/$name
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir" && unzip -q -o "$f" -d "$dir"
    # aapt v1 reads no <id name="x"/> in a library's values
    find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i -E 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' {} + 2>/dev/null || true
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$out/classes" -x 'META-INF/*'
    for j in "$dir"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d "$out/classes" -x 'META-INF/*'; done
  fi
  pkg=$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  [ -n "$pkg" ] && packages+=("$pkg")
  [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && res+=(-S "$dir/res")
done
# the test libraries' AARs (Robolectric's androidx.test) only need their classes, for the tests
for f in "$out"/test-aar-files/*.aar; do
  [ -f "$f" ] || continue
  mkdir -p "$out/test-lib-classes"
  unzip -q -o -p "$f" classes.jar > "$out/test-aar.jar" && unzip -q -o "$out/test-aar.jar" -d "$out/test-lib-classes" -x 'META-INF/*' || true
done
rm -f "$out/test-aar.jar"
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" "${res[@]}" \
  -A "$root/src/main/assets" -I "$framework" \
  -J "$out/generated-sources/r" --extra-packages "$extra" -F "$out/resources.ap_"
cat > "$out/test-config/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$out/resources.ap_
android_custom_package=ncrb.nic.in.citizenservicescopcg
PROPS
