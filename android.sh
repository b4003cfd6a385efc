#!/usr/bin/env bash
# Run by Maven before compiling: Maven puts no AAR on a class path, so this unpacks the AARs that
# copy-dependencies left in target/aar (test-only ones into target/test-classes) and links their
# res with the app's in one aapt run, which writes R for the app and for each library, and the
# resource apk that Robolectric reads (see src/test/resources/com/android/tools).
set -euo pipefail
cd "$(dirname "$0")"
mkdir -p target/classes target/test-classes target/generated-sources/r
res=() packages=()
for aar in target/aar/*.aar; do
  dir=${aar%.aar}
  rm -rf "$dir" && unzip -qo "$aar" -d "$dir"
  case $dir in target/aar/androidx.test*) out=target/test-classes ;; *) out=target/classes ;; esac
  if [ -f "$dir/classes.jar" ]; then unzip -qo "$dir/classes.jar" -d "$out"; fi
  if [ -n "$(ls -A "$dir/res" 2>/dev/null)" ]; then
    res+=(-S "$dir/res")
    packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | cut -d'"' -f2)")
  fi
done
# Debian's aapt (v1) rejects three forms that newer tools wrote into these res files.
find target/aar -path '*/res/*.xml' -exec sed -i -E -e 's/<id name=/<item type="id" name=/g' \
  -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' -e 's/"@id\//"@+id\//g' {} +
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" -I /usr/share/android-framework-res/framework-res.apk \
  -A src/main/assets -J target/generated-sources/r -F target/resources.ap_
