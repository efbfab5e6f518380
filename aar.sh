#!/bin/sh
# Run by Maven (generate-sources) after dependency:copy has put the AARs into target/aars.
# 1. unpacks every AAR and merges its classes (classes.jar, libs/*.jar) into target/classes,
#    which is on every compile and test class path;
# 2. makes the AARs' res/ readable by Debian's aapt, which links against Android 10 (API 29):
#    rewrites aapt2-only <id> tags, drops -v30+ folders (newer attrs/enum values), renames
#    core's android:lStar attr so its R field still exists;
# 3. runs aapt once: target/app.ap_ (resources + binary manifest, read by Robolectric through
#    com/android/tools/test_config.properties) and R.java for the app and for every AAR package
#    (same ids everywhere), compiled into target/classes.
set -e
cd "$(dirname "$0")"
T=${1:-target}; A=$T/aar S= P=
# start from empty class folders: stale project classes there would be on kotlinc's class path
rm -rf $A $T/r $T/classes $T/test-classes && mkdir -p $A $T/r $T/classes
for f in $T/aars/*.aar; do
  d=$A/$(basename $f .aar)
  unzip -qo $f -d $d
  for j in $d/classes.jar $d/libs/*.jar; do [ ! -f $j ] || unzip -qo $j -d $T/classes; done
  [ ! -d $d/res ] || S="$S -S $d/res"
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)
  # no R for a package whose R class the built sources ship already (e.g. androidx.compose.ui.graphics)
  [ -z "$p" ] || ls $T/src/$(echo $p | tr . /)/R.* >/dev/null 2>&1 || P="$P:$p"
done
rm -rf $A/*/res/*-v3[0-9]* $A/*/res/*-v[4-9][0-9]*
find $A -path '*/res/values*/*.xml' -exec sed -i -e 's|<id name="\([^"]*\)" */>|<item name="\1" type="id"/>|g' \
  -e 's|<attr name="android:lStar"/>|<attr name="android_lStar" format="float"/>|' {} +
[ ! -d src/main/res ] || S="-S src/main/res $S"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk $S --extra-packages ${P#:} -J $T/r -F $T/app.ap_
javac -nowarn -encoding UTF-8 -d $T/classes $(find $T/r -name R.java)
