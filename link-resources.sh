#!/bin/bash
# Run by Maven after the AARs are copied into target/aar: unpacks each, puts its classes on the
# class path, links the app's resources with theirs into R and target/resources.ap_, and tells
# Robolectric where the linked resources lie.
set -e
cd "$(dirname "$0")"
t=$PWD/target
res=(-S src/main/res)
packages=()
for file in "$t"/aar/*.aar; do
    aar=${file%.aar}
    mkdir -p "$aar" && (cd "$aar" && jar xf "$file")
    out=$t/classes
    case $aar in */monitor-*) out=$t/test-classes ;; esac
    mkdir -p "$out"
    [ -f "$aar/classes.jar" ] && (cd "$out" && jar xf "$aar/classes.jar")
    [ -d "$aar/res" ] && res+=(-S "$aar/res")
    [ -s "$aar/R.txt" ] && packages+=("$(grep -o 'package="[^"]*"' "$aar/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
done
mkdir -p "$t/generated-sources/r"
aapt package -f -m --auto-add-overlay --non-constant-id -M src/main/AndroidManifest.xml "${res[@]}" \
    -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
    -J "$t/generated-sources/r" --extra-packages "$(IFS=:; echo "${packages[*]}")" -F "$t/resources.ap_"
mkdir -p "$t/test-classes/com/android/tools"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$t/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.galrorix.quotes.status
EOF
