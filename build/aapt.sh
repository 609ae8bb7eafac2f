#!/bin/sh
# A checked recipe: makes R.java and the resource package from src/main/res plus the AARs' res
# (Debian's aapt, linked against Debian's framework-res.apk), unpacks the AARs' classes into
# target/classes, and tells Robolectric where the resource package is.
# Add the project's own R packages to EXTRA (one R class each, same ids) as the code needs them.
set -e
cd "$(dirname "$0")/.."
T=target
APP=me.garsavio.GarsavioDoctorClient      # the manifest's package
EXTRA="me.garsavio.support:me.garsavio.foundation:me.garsavio.chatcommon:me.garsavio.consultation:me.garsavio.consultationchat:me.garsavio.doctorgroup:me.garsavio.qa:me.garsavio.unlimit:me.garsavio.patient:me.garsavio.video:me.garsavio.cyrecycler:me.garsavio.ccmedia:me.garsavio.problem:me.garsavio.qqhelper:me.garsavio.share"
mkdir -p $T/generated-sources/r $T/classes $T/test-classes/com/android/tools
S="-S src/main/res"; PKGS="$EXTRA"
for f in $T/aars/*.aar; do d=${f%.aar}; [ -d "$d" ] || unzip -qo "$f" -d "$d"; done
for a in $T/aars/*/; do
  [ -f "$a/classes.jar" ] && (cd $T/classes && unzip -qqo "../../$a/classes.jar" -x 'META-INF/*' 2>/dev/null || [ $? = 11 ])
  if [ -d "$a/res" ]; then
    S="$S -S $a/res"
    PKGS="$PKGS:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$a/AndroidManifest.xml" | head -1)"
  fi
done
A=""; [ -d src/main/assets ] && A="-A src/main/assets"
aapt package -f -m --auto-add-overlay -J $T/generated-sources/r -M src/main/AndroidManifest.xml $S $A \
  -I /usr/share/android-framework-res/framework-res.apk -F $T/resources.ap_ --extra-packages "${PKGS#:}"
cat > $T/test-classes/com/android/tools/test_config.properties <<EOP
android_resource_apk=$(pwd)/$T/resources.ap_
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_custom_package=$APP
EOP
