#!/bin/bash
# Unpacks the AAR dependencies that Maven copied to target/aar, puts their classes into
# target/classes and makes R (com.seldetia.module, com.example.common and the AARs' packages, one set of ids)
# and target/resources.ap_ from the app's and the AARs' resources and the app's assets.
set -e
cd "$(dirname "$0")"
out=${R_OUT:-target}
mkdir -p target/classes "$out/generated-sources/r"
res=()
for aar in target/aar/*.aar; do
  dir=${aar%.aar}
  rm -rf "$dir" && unzip -qo "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d target/classes
  [ -d "$dir/res" ] && res+=(-S "$dir/res")
done
packages=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' target/aar/*/AndroidManifest.xml | sort -u | paste -sd:)
aapt package -f -m --auto-add-overlay --extra-packages "$packages:com.example.common" -J "$out/generated-sources/r" \
  -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk -F "$out/resources.ap_"
