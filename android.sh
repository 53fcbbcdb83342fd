#!/bin/sh
# Run by Maven (generate-sources). Unpacks the AARs that the pom copied to target/aars and puts their classes
# in target/classes; links src/main/res + each AAR's res with aapt into target/app.ap_ (Robolectric reads it,
# see test_config.properties); writes unnamed.R and each library's own R into target/generated-sources/r,
# which Maven compiles with the app.
set -e
FW=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && command -v unzip >/dev/null && [ -f $FW ] ||
  { apt-get update -qq && DEBIAN_FRONTEND=noninteractive apt-get install -y -qq aapt android-framework-res unzip; }
T=target; G=$T/generated-sources/r; S=; P=; A=
[ ! -d src/main/assets ] || A="-A src/main/assets"
rm -rf $G; mkdir -p $G $T/classes
for f in $T/aars/*.aar; do
  d=${f%.aar}; rm -rf $d; unzip -qo $f -d $d
  unzip -qo $d/classes.jar -d $T/classes
  [ -d $d/res ] || continue
  S="$S -S $d/res"; P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)"
  # aapt (v1) knows <item type="id" .../>, not aapt2's <id .../>
  find $d/res -path '*/values*' -name '*.xml' -exec sed -i 's/<id name=/<item type="id" name=/g; s#</id>#</item>#g' {} +
done
aapt package -f -m --auto-add-overlay --custom-package unnamed --extra-packages ${P#:} -I $FW \
  -M src/main/AndroidManifest.xml -S src/main/res $S $A -J $G -F $T/app.ap_
