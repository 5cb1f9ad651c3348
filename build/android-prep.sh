#!/bin/bash
# Android build steps Maven has no plugin for here. Called by maven-antrun-plugin in generate-sources.
#  1. explode each AAR that dependency:copy-dependencies put in target/aar-files
#     (classes.jar, libs/*.jar, res/, AndroidManifest.xml) into target/aars/<group path>/<artifact>/<version>/
#  2. unzip their classes into target/classes (androidx.test AARs: target/test-classes), which both
#     compilers and Surefire have on their class paths
#  3. run Debian's aapt over src/main/res + every non-AndroidX AAR's res: R.java for com.welletec and for each AAR
#     package (same ids) into the staged source dir, and target/resources.ap_ (with src/main/assets) for Robolectric
# Usage: build/android-prep.sh <basedir> <build dir> <staged source dir>
set -euo pipefail
base=$1; out=$2; gen=$3
framework=/usr/share/android-framework-res/framework-res.apk
for tool in unzip aapt; do
  command -v $tool >/dev/null || { echo "$tool missing: apt-get install -y unzip aapt android-framework-res" >&2; exit 1; }
done
[ -f "$framework" ] || { echo "$framework missing: apt-get install -y android-framework-res" >&2; exit 1; }

aarfiles=$out/aar-files; aars=$out/aars
mkdir -p "$aars" "$out/classes" "$out/test-classes"
unz() { unzip "$@" 2>/dev/null || { rc=$?; [ $rc -eq 11 ] || { echo "unzip $* failed: $rc" >&2; return $rc; }; }; }   # 11: no entry matched

res_args=(-S "$base/src/main/res")
pkgs=()
while IFS= read -r aar; do
  rel=${aar#"$aarfiles"/}; d=$aars/$(dirname "$rel")
  case "$rel" in androidx/test/*) dest=$out/test-classes ;; *) dest=$out/classes ;; esac
  if [ ! -f "$d/.done" ]; then
    rm -rf "$d"; mkdir -p "$d"
    unz -q -o "$aar" 'classes.jar' 'libs/*.jar' 'res/*' 'AndroidManifest.xml' -d "$d"
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$jar" ] && unz -q -n "$jar" -x 'META-INF/*' -d "$dest"
    done
    touch "$d/.done"
  fi
  [ "$dest" = "$out/classes" ] || continue
  pkg=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  # AndroidX AARs (brought by Play services / Firebase) and Material are there for their classes only: their
  # res clash with the support library's (same attr names, other formats), and no code here uses it.
  case "$rel" in androidx/*|com/google/android/material/*) continue ;; esac
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res_args+=(-S "$d/res"); fi
  if [ -n "$pkg" ] && [ "$pkg" != "com.welletec" ]; then pkgs+=("$pkg"); fi
done < <(find "$aarfiles" -name '*.aar' | sort)

assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
mkdir -p "$gen"
aapt package -f -m --auto-add-overlay --no-crunch \
  -M "$base/src/main/AndroidManifest.xml" \
  "${res_args[@]}" "${assets[@]}" \
  -I "$framework" \
  -J "$gen" \
  --extra-packages "$extra" \
  -F "$out/resources.ap_"
