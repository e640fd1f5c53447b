#!/bin/sh
# Run by Maven at generate-sources. Unpacks the AARs that maven-dependency-plugin copied to
# target/aars (their classes into target/classes, the test ones' into target/test-classes),
# makes R and the resource apk with aapt, and writes the config that Robolectric reads them from.
set -e
T=target
RES="-S src/main/res"
PKGS=""
rm -rf $T/aar
mkdir -p $T/aar $T/classes $T/test-classes/com/android/tools $T/generated-sources/r
for kind in main test; do
    out=$T/classes
    [ $kind = test ] && out=$T/test-classes
    for aar in $T/aars/$kind/*.aar; do
        d=$T/aar/$(basename $aar .aar)
        unzip -qo $aar -d $d
        for jar in $d/classes.jar $d/libs/*.jar; do
            if [ -f $jar ]; then unzip -qo $jar -d $out; fi
        done
        if [ $kind = main ]; then
            if [ -d $d/res ]; then RES="$RES -S $d/res"; fi
            PKGS="$PKGS:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)"
        fi
    done
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml $RES -A src/main/assets \
    -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r \
    -F $T/resources.ap_ --extra-packages ${PKGS#:}
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\n' \
    "$PWD/src/main/AndroidManifest.xml" "$PWD/$T/resources.ap_" \
    > $T/test-classes/com/android/tools/test_config.properties
