#!/bin/bash
# The README's start command: runs the app under Robolectric as a device would (com.welletec.start.StartApp,
# in src/test/java) against the backend replacement on 127.0.0.1, printing each screen and drawing it to
# target/screens/. With a link (welletec://... or https://www.welletec.com/...), the app is opened by a tap on it.
# Usage: build/start.sh [link]
set -euo pipefail
cd "$(dirname "$0")/.."
exec mvn -B -ntp test -Dtest=StartApp "-Dlink=${1:-}"
