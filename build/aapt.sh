#!/bin/sh
# Unpacks the support library's AARs onto the class paths and makes R and the resource package with aapt.
set -e
res="" pkgs=""
for scope in compile test; do
    out=target/classes
    [ $scope = test ] && out=target/test-classes
    mkdir -p $out
    for aar in target/aar-$scope/*.aar; do
        dir=target/aar/$(basename $aar .aar)
        mkdir -p $dir
        unzip -qo $aar -d $dir
        [ -f $dir/classes.jar ] && unzip -qo $dir/classes.jar -d $out
        [ $scope = compile ] || continue
        [ -d $dir/res ] && res="$res -S $dir/res"
        pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $dir/AndroidManifest.xml)"
    done
done
mkdir -p target/generated-sources/r target/test-classes/com/android/tools
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk -J target/generated-sources/r \
    -F target/resources.ap_ --extra-packages ${pkgs#:} -S src/main/res $res
cat > target/test-classes/com/android/tools/test_config.properties <<END
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/target/resources.ap_
android_custom_package=camer.aphototra.nslator
END
