#!/usr/bin/env bash
# Android side of the build, run by Maven in generate-sources (see pom.xml):
#  - puts each AAR's classes.jar (and libs/*.jar) into target/classes, so they are on the class paths;
#  - gives each AAR's res/ to Debian's aapt, which writes R for the app and each library package and
#    the resource APK that Robolectric reads;
#  - writes Robolectric's test_config.properties;
#  - builds the stand-in of the native library that NativeLib loads (stubs/jni);
#  - makes the key of the content server's https side (stubs/server) for the https hosts the code names.
set -euo pipefail
root=$(cd "$(dirname "$0")/.." && pwd)
target=${1:-$root/target}
fw=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$target/classes" "$target/aar-res" "$target/generated-sources/r" "$target/jni"
extra=(com.example.material_lib)
resargs=()
for aar in "$target"/aar/*.aar; do
  name=$(basename "$aar" .aar)
  work="$target/aar-res/$name"
  rm -rf "$work" && mkdir -p "$work"
  unzip -q -o "$aar" -d "$work" 'classes.jar' 'libs/*' 'res/*' AndroidManifest.xml 2>/dev/null || true
  for jar in "$work"/classes.jar "$work"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qq -o "$jar" -d "$target/classes"
  done
  pkg=$(grep -o 'package="[^"]*"' "$work/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  # src/main/java holds in.srain.cube.views.gridViewWithHeaderAndFooter.R itself.
  [ "$pkg" = in.srain.cube.views.gridViewWithHeaderAndFooter ] || extra+=("$pkg")
  if [ -d "$work/res" ] && [ -n "$(ls -A "$work/res")" ]; then
    python3 "$root/build/aapt1_values.py" "$work/res"
    resargs+=(-S "$work/res")
  fi
done
rm -rf "$target/classes/META-INF"
assets=()
[ -d "$root/src/main/assets" ] && assets=(-A "$root/src/main/assets")
aapt package -f -m --auto-add-overlay \
  -J "$target/generated-sources/r" \
  -M "$root/src/main/AndroidManifest.xml" \
  -S "$root/src/main/res" "${resargs[@]}" "${assets[@]}" \
  --extra-packages "$(IFS=:; echo "${extra[*]}")" \
  -I "$fw" -F "$target/resources.ap_"
conf="$target/test-classes/com/android/tools"
mkdir -p "$conf"
{
  echo "android_resource_apk=$target/resources.ap_"
  echo "android_merged_manifest=$root/src/main/AndroidManifest.xml"
  [ -d "$root/src/main/assets" ] && echo "android_merged_assets=$root/src/main/assets"
  echo "android_custom_package=com.evvoro.myphotokeyboard"
} > "$conf/test_config.properties"
if ls "$root"/stubs/jni/*.c >/dev/null 2>&1; then
  jh=${JAVA_HOME:-$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")}
  gcc -shared -fPIC -O2 -I"$jh/include" -I"$jh/include/linux" -o "$target/jni/libhello-jnicallback.so" "$root"/stubs/jni/*.c
fi
rm -f "$target/content-server.p12"
keytool -genkeypair -alias content -keyalg RSA -keysize 2048 -validity 3650 -dname CN=videostatus.example \
  -ext SAN=dns:videostatus.example,dns:themes-api.example,dns:ads-config.example -storetype PKCS12 \
  -keystore "$target/content-server.p12" -storepass content -keypass content -noprompt 2>/dev/null
