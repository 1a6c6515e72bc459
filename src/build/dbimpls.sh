#!/usr/bin/env bash
# The data binding annotation processor (javac -proc:only) over the binding base classes and R,
# run by exec-maven-plugin after the Kotlin compile, so that every view class a layout names is
# on its classpath (target/classes). Writes target/databinding/impl-src for javac.
# usage: dbimpls.sh <data binding package>
set -euo pipefail
cd "$(dirname "$0")/../.."
T=target
rm -rf "$T/databinding/impl-src"
java -cp "$(cat "$T/cp/plugin.txt")" DbGen impls "$1" "$PWD/$T/databinding" \
  "$(cat "$T/cp/plugin.txt")" "$PWD/$T/classes:$(cat "$T/cp/compile.txt")" "$T/generated-sources/r"
