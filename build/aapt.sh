#!/usr/bin/env bash
# Unpacks each library AAR (classes into the build's classes folder, resources for aapt), then
# compiles the app's resources with aapt into R classes and the resource package Robolectric reads.
# Called by the pom at generate-sources: aapt.sh <build dir> <aar paths, one a line>
set -euo pipefail
out=$1
aars=$2
base=$(cd "$(dirname "$0")/.." && pwd)
mkdir -p "$out/aar" "$out/classes" "$out/generated-sources/r"
res_args=()
packages=()
while IFS= read -r aar; do
    [ -n "$aar" ] || continue
    version_dir=$(dirname "$aar")
    version=$(basename "$version_dir")
    artifact=$(basename "$(dirname "$version_dir")")
    group=$(dirname "$(dirname "$version_dir")" | sed 's|.*/repository/||; s|/|.|g')
    dir="$out/aar/$group.$artifact.$version"
    if [ ! -f "$dir/.done" ] || [ "$aar" -nt "$dir/.done" ]; then
        rm -rf "$dir"
        mkdir -p "$dir"
        unzip -q -o "$aar" -d "$dir"
        for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
            if [ -f "$jar" ]; then
                unzip -q -o "$jar" -d "$out/classes" -x 'META-INF/*' || [ $? -eq 11 ] # 11: nothing but META-INF
                if [ "$group" = com.umeng.umsdk ]; then # version-51 classes without stack map frames
                    java "$base/build/ClassVersion50.java" "$jar" "$out/classes"
                fi
            fi
        done
        touch "$dir/.done"
    fi
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res_args+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done <<< "$aars"
mkdir -p "$base/src/main/assets"
# stand-ins in stubs/ whose code names its own R (their resources live in src/main/res)
packages+=(com.luck.picture.lib com.chad.library)
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
    -M "$base/src/main/AndroidManifest.xml" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -S "$base/src/main/res" "${res_args[@]}" \
    -A "$base/src/main/assets" \
    ${extra:+--extra-packages "$extra"} \
    -J "$out/generated-sources/r" \
    -F "$out/app.ap_"
# client/Manifest.java is checked in: keep no second copy
rm -f "$out/generated-sources/r/com/student/safeDesktop/client/Manifest.java"
