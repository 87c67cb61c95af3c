#!/usr/bin/env bash
# Developer helper: runs Maven's tests in a private copy of the tree (/tmp/run-NAME), so that
# several runs can go at once. Usage: bash build/test-copy.sh NAME [maven args, e.g. -Dtest=FooTest]
set -euo pipefail
cd "$(dirname "$0")/.."
name=$1; shift
dst=/tmp/run-$name
mkdir -p "$dst"
rsync -a --delete --exclude target --exclude .git ./ "$dst/"
cd "$dst" && mvn -o -q -B test -Dsurefire.failIfNoSpecifiedTests=false "$@"
