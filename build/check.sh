#!/bin/sh
# Developer check: compiles the given source folders or files against the whole tree (excluded
# files included, through the source path) and prints only the errors found in them.
#   build/check.sh src/main/java/me/garsavio/json stubs/com/networkbench
# A summary line per file follows with -s. Run from the project root; makes R first if needed.
cd "$(dirname "$0")/.."
[ -f target/cp.txt ] || mvn -q -B dependency:build-classpath -Dmdep.outputFile=target/cp.txt -Dmdep.includeScope=test >/dev/null
[ -d target/generated-sources/r/me ] || mvn -q -B generate-sources >/dev/null 2>&1
SUM=0; [ "$1" = "-s" ] && { SUM=1; shift; }
CP="$(tr ':' '\n' < target/cp.txt | grep -v '\.aar$' | grep -v 'android-all' | paste -sd:):target/classes:$(tr ':' '\n' < target/cp.txt | grep android-all)"
LIST=$(mktemp); for p in "$@"; do if [ -d "$p" ]; then find "$p" -name '*.java'; else echo "$p"; fi; done > "$LIST"
rm -rf target/check-classes; mkdir -p target/check-classes
javac -J-Xmx3g -XDshould-stop.ifError=FLOW -nowarn -encoding UTF-8 -Xmaxerrs 100000 -implicit:none -d target/check-classes -cp "$CP" \
  -sourcepath src/main/java:stubs:target/generated-sources/r @"$LIST" > target/check.log 2>&1
PAT=$(sed 's|^\./||' "$LIST" | sed 's/[.[\*^$]/\\&/g' | paste -sd'|')
awk -v pat="^($PAT):" 'BEGIN{keep=0} /^[^ ].*\.java:[0-9]+: (error|warning)/{keep = ($0 ~ pat) && ($0 ~ /error/)} keep' target/check.log > target/check.mine
if [ $SUM = 1 ]; then grep -E '^[^ ].*\.java:[0-9]+: error' target/check.mine | cut -d: -f1 | sort | uniq -c | sort -rn; fi
cat target/check.mine | ( [ $SUM = 1 ] && cat >/dev/null || cat )
echo "errors in the given files: $(grep -cE '^[^ ].*\.java:[0-9]+: error' target/check.mine)  (all: $(grep -c ' error: ' target/check.log))"
