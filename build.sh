#!/usr/bin/env bash
# ./build.sh test  - builds the app and runs its tests
# ./build.sh start - builds the app and starts it under Robolectric, its host here (see README.md)
set -euo pipefail
cd "$(dirname "$0")"
if ! command -v aapt >/dev/null || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
  sudo=""; [ "$(id -u)" -eq 0 ] || sudo=sudo
  $sudo apt-get update -qq
  $sudo apt-get install -y -qq aapt android-framework-res
fi
case "${1:-test}" in
  test) mvn -B test ;;
  start) mvn -B test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false ;;
  *) echo "usage: $0 test|start" >&2; exit 2 ;;
esac
