#!/usr/bin/env bash
# Starts the backend stand-in with example/data, runs the example app under Robolectric and stops
# the stand-in. Prints each listener event as "[example] ..."; exits non-zero if the example fails.
set -euo pipefail
cd "$(dirname "$0")/.."
out=$(mktemp)
java stubs/backend/BackendStub.java 0 example/data >"$out" &
pid=$!
trap 'kill $pid 2>/dev/null; rm -f "$out"' EXIT
for _ in $(seq 300); do
  url=$(grep -m1 '^http' "$out" || true)
  [ -n "$url" ] && break
  kill -0 $pid 2>/dev/null || { echo "backend stand-in did not start" >&2; exit 1; }
  sleep 0.1
done
[ -n "$url" ] || { echo "backend stand-in gave no URL" >&2; exit 1; }
echo "backend stand-in at $url"
mvn -q test -Dtest=ExampleRun -Dsurefire.failIfNoSpecifiedTests=false -Dad.sdk.baseUrl="$url"
