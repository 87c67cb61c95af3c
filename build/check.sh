#!/usr/bin/env bash
# Developer check, safe to run beside others: compiles res and all Java sources into a private
# folder (default /tmp/check-$USER-$$) and prints javac's errors. Needs one `mvn generate-sources`
# (target/aar, target/cp.txt from `mvn dependency:build-classpath -Dmdep.outputFile=target/cp.txt`).
# Usage: bash build/check.sh [outdir] [grep-filter-for-error-lines]
set -uo pipefail
cd "$(dirname "$0")/.."
out=${1:-/tmp/check-$$}; filter=${2:-}
rm -rf "$out"; mkdir -p "$out/gen" "$out/classes"
res_args=(); packages=()
for dir in target/aar/*/; do
    [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
    [ -s "$dir/R.txt" ] && packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I /usr/share/android-framework-res/framework-res.apk \
    -S src/main/res "${res_args[@]}" -F "$out/res.ap_" -J "$out/gen" --extra-packages "$extra" || { echo "AAPT FAILED"; exit 1; }
javac -nowarn -d "$out/classes" $(find "$out/gen" -name R.java) || exit 1
srcs=$(find src/main/java stubs -name '*.java')
[ "${TESTS:-}" = 1 ] && srcs="$srcs $(find src/test/java -name '*.java' 2>/dev/null)"
javac -nowarn -Xmaxerrs 5000 -encoding UTF-8 --release 17 -d "$out/classes" \
    -cp "$out/classes:target/classes:$(cat target/cp.txt)" $srcs > "$out/errors.txt" 2>&1
rc=$?
if [ -n "$filter" ]; then grep -A3 -E "$filter" "$out/errors.txt"; else cat "$out/errors.txt"; fi
echo "javac exit $rc; $(grep -c ': error:' "$out/errors.txt") errors in all (full list: $out/errors.txt)"
