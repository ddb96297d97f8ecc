#!/usr/bin/env bash
# Starts the applet in AppletFrame (the browser's stand-in), with stubs/catalog.xml served on this
# machine as the catalog server's stand-in. PORT sets the port (8000).
set -e
cd "$(dirname "$0")/.."
mvn -B -q compile
dir=$(mktemp -d)
gzip -c stubs/catalog.xml > "$dir/mocha.cxml"
python3 -m http.server "${PORT:-8000}" --bind localhost --directory "$dir" >/dev/null 2>&1 &
trap 'kill $!' EXIT
sleep 1
java -Dcatalog.url="http://localhost:${PORT:-8000}/" -cp target/classes AppletFrame
