#!/usr/bin/env bash
# Generate-sources step: unpacks the AARs onto the class path, makes the R classes and the
# resource apk with Debian's aapt, and writes Robolectric's test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FW=/usr/share/android-framework-res/framework-res.apk
rm -rf $T/aar $T/generated-sources/r
mkdir -p $T/classes $T/aar $T/generated-sources/r $T/generated-test-resources/com/android/tools build/empty

# Maven's resolution order, nearest first, for the -S order.
order=$(sed -n 's/^ *\([^:]*\):\([^:]*\):aar:.*/\1.\2/p' $T/aars.txt)
res=() pkgs=()
for a in $order; do
  f=$T/aars/$a.aar
  [ -f "$f" ] || continue
  d=$T/aar/$a
  mkdir -p $d
  unzip -q -o "$f" -d $d
  for j in $d/classes.jar $d/libs/*.jar; do
    if [ -f "$j" ]; then unzip -q -o "$j" -d $T/classes -x 'META-INF/*' 2>/dev/null || [ $? = 11 ]; fi
  done
  if [ -d $d/res ] && [ -n "$(ls -A $d/res)" ]; then res+=(-S $d/res); fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1)
  if [ -n "$p" ] && [ -f $d/classes.jar ] && [ "$(unzip -p $d/classes.jar | grep -ac "${p//.//}/R\\\$")" != 0 ]; then
    pkgs+=("$p")
  fi
done
# stubs/java holds the app's modified PtrClassicFrameLayout: the served one is dropped.
rm -f $T/classes/in/srain/cube/views/ptr/PtrClassicFrameLayout.class
pkgs+=(com.ixratia.app.login com.odaily.news)
extra=$(IFS=:; echo "${pkgs[*]}")

aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -A src/main/assets \
  -I $FW --extra-packages "$extra" \
  -J $T/generated-sources/r -F $T/resources.ap_ > $T/aapt.log 2>&1 || { cat $T/aapt.log; exit 1; }
grep -v "libpng warning" $T/aapt.log || true

# R classes have no dependencies: compile them here, so that the compiler's excludes never touch them.
find $T/generated-sources/r -name R.java | sort > $T/r-sources.txt
# The ids are inlined into every class that names them: new ids mean a full recompile.
sum=$(cat $(cat $T/r-sources.txt) | md5sum)
if [ "$sum" != "$(cat $T/r.md5 2>/dev/null)" ]; then
  rm -rf $T/maven-status
  echo "$sum" > $T/r.md5
fi
javac -nowarn -source 8 -target 8 -d $T/classes @$T/r-sources.txt 2>&1 | grep -v '^warning' || true

root=$(pwd)
cat > $T/generated-test-resources/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$root/$T/resources.ap_
android_custom_package=com.ixratia.app
PROPS
