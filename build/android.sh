#!/usr/bin/env bash
# Android build steps Maven has no plugin for: unpack the AARs that copy-dependencies put in
# target/aar/{main,test}, put their classes where kotlinc, javac and surefire look, fix the few
# library resources aapt 10 refuses, and run aapt for R.java and the resource package
# (target/resources.ap_) that Robolectric reads. Also builds the stand-in of the native secrets
# library (stubs/secrets) for this machine into target/native.
set -euo pipefail
target=$1
java_home=$2
base=$(cd "$target/.." && pwd)
aar=$target/aar
res_args=() pkgs=()
for scope in main test; do
  out=$target/classes; [ $scope = test ] && out=$target/test-classes
  mkdir -p "$out"
  for f in "$aar/$scope"/*.aar; do
    [ -e "$f" ] || continue
    d=$aar/x/$(basename "$f" .aar)
    if [ ! -d "$d" ]; then
      mkdir -p "$d" && unzip -q -o "$f" -d "$d"
      # aapt 10: no format= on a redefined android: attribute, no forward @id/ refs, no <id/> items
      if [ -d "$d/res" ]; then
        { grep -rl 'format="[^"]*" name="android:' "$d/res" || true; } | xargs -r sed -i -E 's/<attr format="[^"]*" (name="android:)/<attr \1/g'
        { grep -rl '<id name=' "$d/res" || true; } | xargs -r sed -i -E 's/<id name="([^"]*)"\s*\/>/<item type="id" name="\1"\/>/g'
      fi
    fi
    for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -e "$j" ] && { unzip -q -o "$j" -d "$out" || [ $? = 11 ]; }; done
    if [ $scope = main ] && [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
      res_args+=(-S "$d/res")
      pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
    fi
  done
done
mkdir -p "$target/generated-sources/r" "$target/test-classes/com/android/tools"
assets=(); [ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" \
  -I /usr/share/android-framework-res/framework-res.apk -S "$base/src/main/res" "${res_args[@]}" "${assets[@]}" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -J "$target/generated-sources/r" -F "$target/resources.ap_" \
  2>&1 | grep -v 'Invalid ID 0x00000000' || true
[ -s "$target/resources.ap_" ] || { echo "aapt failed" >&2; exit 1; }
echo "android_resource_apk=$target/resources.ap_" > "$target/test-classes/com/android/tools/test_config.properties"
mkdir -p "$target/native"
gcc -shared -fPIC -O2 -I"$java_home/include" -I"$java_home/include/linux" -o "$target/native/libsecrets.so" "$base/stubs/secrets/secrets.c"
