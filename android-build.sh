#!/usr/bin/env bash
# Android build steps Maven has no plugin for here: unpacks the AARs that maven-dependency-plugin
# copied into target/aars onto the class path, and runs Debian's aapt, which makes R.java for the
# app and every AAR package and the resource package that Robolectric reads.
# Usage: android-build.sh [target dir]  (Maven calls it in generate-sources)
set -euo pipefail
cd "$(dirname "$0")"
T=${1:-target}
mkdir -p "$T"
T=$(cd "$T" && pwd)
rm -rf "$T/aar"
mkdir -p "$T/aar" "$T/classes" "$T/test-aar-classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"
res=()
pkgs=()
for scope in main test; do
	out=$T/classes
	[ $scope = test ] && out=$T/test-aar-classes
	for a in "$T"/aars/$scope/*.aar; do
		[ -e "$a" ] || continue
		d=$T/aar/$(basename "$a" .aar)
		unzip -q -o "$a" -d "$d"
		for j in "$d"/classes.jar "$d"/libs/*.jar; do
			[ -f "$j" ] && unzip -q -o "$j" -d "$out"
		done
		if [ $scope = main ]; then
			[ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && res+=(-S "$d/res")
			pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
		fi
	done
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
	-A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
	--extra-packages "$(IFS=:; echo "${pkgs[*]}")" -J "$T/generated-sources/r" -F "$T/resources.ap_"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_resource_apk=$T/resources.ap_
android_custom_package=com.pridavo.wjtjj
EOF
