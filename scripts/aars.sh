#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin listed: their classes go to target/classes (main)
# or target/test-classes (test only); the app's resources are then compiled with theirs by aapt.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
mkdir -p "$t/aars" "$t/classes" "$t/test-classes" "$t/generated-sources/r"
res=(-S src/main/res)
pkgs=()

unpack() { # aar file, classes folder; prints the unpack folder
    local f=$1 dir
    # The group's last part keeps android.arch.core:runtime and android.arch.lifecycle:runtime apart.
    dir="$t/aars/$(basename "$(dirname "$(dirname "$(dirname "$f")")")")-$(basename "$f" .aar)"
    if [ ! -d "$dir" ]; then
        mkdir -p "$dir"
        (cd "$dir" && jar xf "$f")
    fi
    for j in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$j" ] && (j=$(realpath "$j") && cd "$2" && jar xf "$j" && rm -rf META-INF)
    done
    echo "$dir"
}

main=$(tr ':' '\n' < "$t/aars-main.txt")
for f in $main; do
    dir=$(unpack "$f" "$t/classes")
    [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && res+=(-S "$dir/res")
    if [ -s "$dir/R.txt" ]; then
        pkgs+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | cut -d'"' -f2)")
    fi
done
for f in $(tr ':' '\n' < "$t/aars-test.txt"); do
    grep -qxF "$f" <<< "$main" || unpack "$f" "$t/test-classes" > /dev/null
done

aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk "${res[@]}" -A src/main/assets \
    --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -J "$t/generated-sources/r" -F "$t/resources.ap_"
