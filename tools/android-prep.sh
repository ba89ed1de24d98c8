#!/bin/bash
# Runs in generate-sources, after maven-dependency-plugin copied the AAR files.
#  1. unpacks each AAR of target/aar-files into target/aars/NAME and puts its classes.jar (+ libs/*.jar)
#     into target/classes; the test-only AARs of target/test-aar-files go into target/test-classes
#  2. aapt (v1) compiles src/main/res + every AAR's res/ into target/resources.ap_ and writes R.java
#     for the app package and for each AAR package that has resources (non-empty R.txt)
#  3. writes target/test-classes/com/android/tools/test_config.properties for Robolectric
# dagger-android-support 2.21 names the old support library: its classes.jar is rewritten to androidx
# with jarjar first, as Jetifier does in a Gradle build.
# usage: android-prep.sh BASEDIR TARGETDIR FRAMEWORK_RES_APK APP_PACKAGE
set -euo pipefail
base=$1 target=$2 fw=$3 pkg=$4

unpack() {  # unpack DIR_OF_AARS UNPACK_DIR CLASSES_DIR
  rm -rf "$2"; mkdir -p "$2" "$3"
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    d=$2/$(basename "$aar" .aar)
    unzip -q -o "$aar" -d "$d"
    case $d in *dagger-android-support*)
      java -cp "$(ls "$target"/jarjar/*.jar | tr '\n' :)" org.pantsbuild.jarjar.Main process \
        "$base/tools/jetifier-rules.txt" "$d/classes.jar" "$d/classes-androidx.jar"
      mv "$d/classes-androidx.jar" "$d/classes.jar";;
    esac
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -e "$j" ]; then unzip -q -o "$j" -d "$3"; fi
    done
  done
  rm -f "$3/module-info.class"   # a stray one would turn javac's output dir into a module
}
unpack "$target/aar-files" "$target/aars" "$target/classes"
unpack "$target/test-aar-files" "$target/test-aars" "$target/test-classes"

# aapt v1 rejects two aapt2-isms found in AAR values: <id name="x"/> and a format on an android: attr
find "$target/aars" -path '*/res/values*' -name '*.xml' -exec sed -i -E \
  -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
  -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
  -e 's#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g' {} +

# aapt v1 also rejects forward references (@id/x before @+id/x): declare every id of the AARs' R.txt
ids=$target/aapt-ids/res/values
mkdir -p "$ids"
{ echo '<resources>'
  cat "$target"/aars/*/R.txt | awk '$2 == "id" { print "  <item type=\"id\" name=\"" $3 "\"/>" }' | sort -u
  echo '</resources>'; } > "$ids/ids.xml"

gen=$target/generated-sources/r
rm -rf "$gen" "$target/aapt-out"; mkdir -p "$gen" "$target/aapt-out"
res=(-S "$base/src/main/res")
declare -A lib_rtxt   # AAR package -> its R.txt files
for d in "$target"/aars/* "$base"/stubs/*; do
  if [ -d "$d/res" ]; then res+=(-S "$d/res"); fi
  if [ -s "$d/R.txt" ]; then
    p=$(sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    if [ -z "$p" ]; then echo "android-prep: no package in $d/AndroidManifest.xml, no R for it" >&2; continue; fi
    lib_rtxt[$p]+=" $d/R.txt"
  fi
done
res+=(-S "$target/aapt-ids/res")
assets=(); if [ -d "$base/src/main/assets" ]; then assets=(-A "$base/src/main/assets"); fi
aapt package -f -m --auto-add-overlay --custom-package "$pkg" \
  -M "$base/src/main/AndroidManifest.xml" -I "$fw" "${res[@]}" "${assets[@]}" \
  -J "$gen" -F "$target/resources.ap_" --output-text-symbols "$target/aapt-out"

# R.java of each AAR package: the names its R.txt lists, with the values aapt gave them (target/aapt-out/R.txt)
for p in "${!lib_rtxt[@]}"; do
  out=$gen/${p//.//}/R.java
  mkdir -p "$(dirname "$out")"
  awk -v pkg="$p" '
    FNR == NR { k = $2 " " $3; v = $0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v); val[k] = v; jt[k] = $1; next }
    { k = $2 " " $3
      if (!(k in val)) { if (!missing++) first = "R." $2 "." $3; next }
      if (!(k in seen)) { seen[k] = 1; body[$2] = body[$2] "    public static final " jt[k] " " $3 " = " val[k] ";\n" } }
    END { print "package " pkg ";\n\npublic final class R {"
          for (t in body) printf "  public static final class %s {\n%s  }\n", t, body[t]
          print "}"
          if (missing) print "android-prep: " pkg ": left out " missing " names of its R.txt that no merged resource has, e.g. " first > "/dev/stderr" }' "$target/aapt-out/R.txt" ${lib_rtxt[$p]} > "$out"
done

cfg=$target/test-classes/com/android/tools
mkdir -p "$cfg"
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=%s\n' \
  "$target/resources.ap_" "$base/src/main/AndroidManifest.xml" "$pkg" > "$cfg/test_config.properties"

