# Unpacks the AAR libraries into target/classes and runs Debian's aapt on the app's and the
# libraries' resources: it writes R (app and library packages), target/resources.ap_ and
# Robolectric's test_config.properties.
set -e
cd target
mkdir -p generated-sources/r
[ -d lib-classes ] || rm -rf aar/*/
mkdir -p lib-classes
for f in aar/*.aar; do n=${f%.aar}; [ -d "$n" ] || { mkdir -p "$n"; (cd "$n" && unzip -q -o "../$(basename $f)");
    [ -f "$n/res/values/values.xml" ] && sed -i -E 's|<id name="([^"]*)"\s*/>|<item type="id" name="\1"/>|g' "$n/res/values/values.xml";
    for j in "$n"/classes.jar "$n"/libs/*.jar; do [ -s "$j" ] && (cd lib-classes && unzip -q -o "../$j" 2>/dev/null || true); done; true; }; done
# The app's classes are compiled afresh each time, on top of the libraries' classes.
rm -rf classes kotlin-classes
cp -r lib-classes classes
mkdir -p test-classes
for f in test-aar/*.aar; do [ -f "$f" ] && unzip -q -o -d test-classes/ "$f" classes.jar && (cd test-classes && unzip -q -o classes.jar && rm classes.jar); done
res=""; pk=""
for d in aar/*/; do
  [ -d "$d/res" ] || continue
  res="$res -S target/${d}res"
  p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | sed 's/package="//;s/"//')
  pk="$pk:$p"
done
cd ..
mkdir -p src/main/assets
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $res -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk -J target/generated-sources/r --extra-packages "${pk#:}" -F target/resources.ap_
mkdir -p target/test-classes/com/android/tools
cat > target/test-classes/com/android/tools/test_config.properties <<EOP
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_resource_apk=$PWD/target/resources.ap_
android_custom_package=lightsail.vpn.free.proxy.unblock
EOP
