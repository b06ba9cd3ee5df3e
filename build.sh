#!/usr/bin/env bash
# ./build.sh test  - builds the app and runs its tests
# ./build.sh start - builds the app and starts it under Robolectric, its host here (see README.md)
# ./build.sh server [port] - starts the stand-in for the app's backend alone (see README.md)
set -euo pipefail
cd "$(dirname "$0")"
missing=""
if ! command -v aapt >/dev/null || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
  missing="aapt android-framework-res"
fi
# gcc builds the stand-in for the app's native core (stubs/native)
command -v gcc >/dev/null || missing="$missing gcc libc6-dev"
if [ -n "$missing" ]; then
  sudo=""; [ "$(id -u)" -eq 0 ] || sudo=sudo
  $sudo apt-get update -qq
  $sudo apt-get install -y -qq $missing
fi
case "${1:-test}" in
  test) mvn -B test ;;
  start) mvn -B test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false ;;
  # the backend stand-in alone (stubs/server), on the port given or a free one; see README.md
  server) mvn -B -q test-compile exec:java -Dexec.mainClass=stubserver.StubServerKt -Dexec.classpathScope=test -Dstub.server.port="${2:-0}" ;;
  *) echo "usage: $0 test|start|server [port]" >&2; exit 2 ;;
esac
