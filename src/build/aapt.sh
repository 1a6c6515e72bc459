#!/usr/bin/env bash
# Sources, Android libraries (AARs), data binding layouts and resources for the plain-Maven
# build; run by maven-antrun-plugin in generate-sources. Needs bash, unzip, Debian's aapt (v1) and
# framework-res.apk.
#
# usage: aapt.sh <app package> <framework-res.apk> <data binding package>
# In : target/cp/plugin.txt    classpath of the data binding compiler (DbGen)
#      target/aars/main.txt    AAR files of the compile/runtime graph, in Maven's order
#      target/aars/test.txt    AAR files only the tests need
#      src/main/res, stubs/res the app's and the stand-ins' resources (data binding layouts)
#      stubs/rtxt/<pkg>.txt    the symbols of each stand-in package's R class
# Out: target/classes/             classes.jar (+ libs/*.jar) of every main AAR, unzipped
#      target/test-classes/        the same for the test-only AARs
#      target/databinding/         layouts stripped of <layout>, layout info, binding base classes
#      target/generated-sources/r  R.java of the app, of each AAR package, of each stand-in
#                                  package and of the data binding package (app's final ids)
#      target/resources.ap_, target/R.txt
set -euo pipefail
app_pkg=$1
framework=$2
db_pkg=$3
cd "$(dirname "$0")/../.."

T=target
gen=$T/generated-sources/r
rm -rf "$gen" "$T/databinding" "$T/db-in"
mkdir -p "$gen" "$T/classes" "$T/test-classes"

# 1. AARs
res_args=()
asset_args=()
[ -d src/main/assets ] && asset_args+=(-A src/main/assets)
declare -A lib_rtxt

# AAR res/ folders are written for aapt2; three rewrites make aapt v1 accept them
normalize_res() {
  find "$1" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r sed -i -E \
    -e 's#<id([ >])#<item type="id"\1#g; s#</id>#</item>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
    -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g'
  find "$1" -name '*.xml' ! -path '*/values*' -print0 | xargs -0 -r sed -i -e 's#"@id/#"@+id/#g'
}

read_list() { [ -s "$1" ] && tr ':' '\n' < "$1" | grep . || true; }

n=0
while read -r aar; do
  n=$((n + 1))
  d=$T/aars/$(printf '%02d' $n)-$(basename "$aar" .aar)
  rm -rf "$d" && mkdir -p "$d"
  unzip -qo "$aar" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d "$T/classes"; fi
  done
  if [ -d "$d/res" ]; then
    normalize_res "$d/res"
    res_args+=(-S "$d/res")
  fi
  if [ -d "$d/assets" ]; then asset_args+=(-A "$d/assets"); fi
  if [ -s "$d/R.txt" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    if [ -n "$p" ] && [ "$p" != "$app_pkg" ]; then lib_rtxt[$p]+=" $d/R.txt"; fi
  fi
done < <(read_list "$T/aars/main.txt")

# the SmartRefreshLayout classes name the old support library: rewrite them to androidx
java -cp "$(cat "$T/cp/plugin.txt")" Jetify "$T/classes/com/scwang"

while read -r aar; do
  rm -rf "$T/aars/test" && unzip -qo "$aar" -d "$T/aars/test"
  for j in "$T"/aars/test/classes.jar "$T"/aars/test/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d "$T/test-classes"; fi
  done
done < <(read_list "$T/aars/test.txt")

# 2. data binding layouts: the app's and the stand-ins' res, stripped of <layout> and tagged;
#    the binding base classes go to target/databinding/base-src
mkdir -p "$T/db-in"
cp -r src/main/res/. "$T/db-in/"
cp -r stubs/res/. "$T/db-in/"
java -cp "$(cat "$T/cp/plugin.txt")" DbGen layouts "$db_pkg" "$PWD/$T/db-in" "$PWD/$T/databinding/res" "$PWD/$T/databinding"

# 3. aapt: the processed res first (it wins), then the AARs in Maven order
(set -x
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml \
  -S "$T/databinding/res" "${res_args[@]}" \
  "${asset_args[@]}" \
  -I "$framework" \
  -J "$gen" \
  --output-text-symbols "$T" \
  -F "$T/resources.ap_")

# 4. R classes of the other packages: the symbols of their R.txt with the app's final values
for f in stubs/rtxt/*.txt; do lib_rtxt[$(basename "$f" .txt)]+=" $f"; done
grep -E '^int (id|layout) ' "$T/R.txt" > "$T/databinding/R-symbols.txt"
lib_rtxt[$db_pkg]+=" $T/databinding/R-symbols.txt"
for p in "${!lib_rtxt[@]}"; do
  mkdir -p "$gen/${p//.//}"
  # shellcheck disable=SC2086
  awk -v pkg="$p" '
    FNR == NR { v = $0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v); val[$2 " " $3] = v; kind[$2 " " $3] = $1; next }
    {
      k = $2 " " $3
      if (!(k in val) || seen[k]++) next
      if (!($2 in body)) order[++n] = $2
      body[$2] = body[$2] "    public static final " kind[k] " " $3 " = " val[k] ";\n"
    }
    END {
      print "package " pkg ";\n\npublic final class R {"
      for (i = 1; i <= n; i++) print "  public static final class " order[i] " {\n" body[order[i]] "  }"
      print "}"
    }' "$T/R.txt" ${lib_rtxt[$p]} > "$gen/${p//.//}/R.java"
done
