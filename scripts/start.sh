#!/usr/bin/env bash
# The start: builds the app, runs the backend stand-in and boots the app in Robolectric (start.StartApp),
# printing the screen it reaches and writing target/screen.png. Optional: PORT for the stand-in.
cd "$(dirname "$0")/.."
exec mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false -Dport="${PORT:-0}"
