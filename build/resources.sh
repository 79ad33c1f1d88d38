#!/usr/bin/env bash
# Build step (run by Maven in generate-sources): puts the classes of each AAR on the class path and
# runs Debian's aapt once, making R for the app, for com.norreto.employee.netservice, for each library
# package and for the stand-ins in stubs/, and the resource package that Robolectric loads.
set -euo pipefail
framework=$1
t=$2
cd "$(dirname "$0")/.."
mkdir -p $t/aar $t/classes $t/test-classes $t/generated-sources/r
split() { [ -f "$1" ] && tr ':' '\n' < "$1" | grep . || true; }
main=$(split $t/aars-main.txt)
test=$(split $t/aars-test.txt | grep -vxF -f <(echo "$main") || true)
res=(-S src/main/res -S stubs/res)
pkgs=com.norreto.employee.netservice$(sed '/^#/d; s/^/:/' stubs/packages.txt | tr -d '\n')
unpack() { # aar, classes dir
  local d=$t/aar/$(basename "$1" .aar)
  if [ ! -d "$d" ]; then
    mkdir -p "$d" && unzip -qo "$1" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$2" -x 'META-INF/*' >/dev/null
    for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$2" -x 'META-INF/*' >/dev/null; done
  fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res+=(-S "$d/res"); fi
  local p; p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -n "$p" ] && pkgs=$pkgs:$p
  return 0
}
for a in $main; do unpack "$a" $t/classes; done
for a in $test; do unpack "$a" $t/test-classes; done
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" "${assets[@]}" \
  -I "$framework" -J $t/generated-sources/r --extra-packages "$pkgs" -F $t/resources.ap_
# The first commit's Manifest.java is the app's Manifest class: aapt's copy would clash with it.
rm -f $t/generated-sources/r/com/norreto/employee/Manifest.java
