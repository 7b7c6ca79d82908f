#!/bin/bash
# Unzips each AAR's classes into target/classes and builds R.java and the resources APK with aapt.
set -e
T=target
# the stand-in native library hpatchz (stubs/native), loaded through -Djava.library.path=target/native
J=$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")
mkdir -p $T/native && gcc -shared -fPIC -O2 -I"$J/include" -I"$J/include/linux" stubs/native/hpatchz.c -o $T/native/libhpatchz.so
mkdir -p $T/classes $T/generated-sources/r $T/test-classes/com/android/tools
S=""; PK=""
for a in $T/aar/*.aar; do d=${a%.aar}; [ -d $d ] || unzip -qo $a "classes.jar" "res/*" "AndroidManifest.xml" "libs/*" -d $d 2>/dev/null || true; done
# aapt v1 reads no <id> tag and no format on android: attrs
find $T/aar -path '*/res/values*/*.xml' -exec sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g; s#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' {} +
for d in $T/aar/*/; do
  [ -f $d/classes.jar ] && (cd $T/classes && unzip -qo ../../$d/classes.jar)
  for j in $d/libs/*.jar; do [ -f "$j" ] && (cd $T/classes && unzip -qo ../../$j); done
  [ -d $d/res ] && S="$S -S $d/res"
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1)
  [ -d $d/res ] && PK="$PK:$p"
done
A=""; [ -d src/main/assets ] && A="-A src/main/assets"
OWN=com.branefen.agreement:com.bytedance.ttgame.tob.doulink:com.tortenor.mobile.calrorio.ui:com.tortenor.mobile.commonbase:com.tortenor.mobile.gamesdk.frame:com.tortenor.mobile.http:com.tortenor.mobile.video:com.tortenor.mobile.xingfan.pay:com.tortenor.mobile.star.common
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -S src/main/res $S \
  $A -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r -F $T/resources.ap_ \
  --extra-packages $OWN$PK
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.calrorio.m.reverse1999
P
