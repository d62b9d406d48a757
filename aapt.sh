#!/usr/bin/env bash
# Run by the pom before compiling, with Maven's target folder. Unpacks the AARs copied to
# target/aars (their classes into target/classes, or target/test-classes for the tests' own),
# then runs Debian's aapt over the app's resources and theirs: it writes the R classes of the app
# and of each library to target/generated-sources/r and the compiled resources to
# target/resources.ap_, which Robolectric reads through test_config.properties.
set -euo pipefail
target=$1
res=(-S src/main/res)
packages=()
for aar in "$target"/aars/main/*.aar "$target"/aars/test/*.aar; do
  dir="$target/aars/unpacked/$(basename "$aar" .aar)"
  rm -rf "$dir" && mkdir -p "$dir"
  unzip -qo "$aar" -d "$dir"
  case $aar in
    */test/*) unzip -qo "$dir/classes.jar" -d "$target/test-classes"; continue ;;
    *) unzip -qo "$dir/classes.jar" -d "$target/classes" ;;
  esac
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")")
  if [ -n "$(ls -A "$dir/res" 2>/dev/null)" ]; then
    # aapt knows ids only in the <item type="id"> form.
    find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
    res+=(-S "$dir/res")
  fi
done
mkdir -p "$target/generated-sources/r" "$target/test-classes/com/android/tools"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -J "$target/generated-sources/r" -F "$target/resources.ap_"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$target/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.ralteza.belgiekalendar
EOF
