#!/bin/bash
# Builds the mod and starts it on the stand-in host, in the current directory (config/ and world/ go there):
#   ./start.sh server | client | data
set -euo pipefail
root=$(cd "$(dirname "$0")" && pwd)
mvn -q -B -f "$root/stubs" install
mvn -q -B -f "$root" package -DskipTests
mvn -q -B -f "$root" dependency:build-classpath -Dmdep.outputFile="$root/target/cp.txt"
agent="$root/stubs/target/survivalfabric-stubs-1.0.jar"
cp="$root/target/survivalfabric-1.0.jar:$(cat "$root/target/cp.txt")"
case "${1:-server}" in
    server) exec java -Dfile.encoding=UTF-8 -javaagent:"$agent" -Dfabric.side=server -cp "$cp" net.minecraft.server.Main ;;
    client) exec java -Dfile.encoding=UTF-8 -javaagent:"$agent" -Dfabric.side=client -cp "$cp" net.minecraft.client.main.Main ;;
    data) exec java -Dfile.encoding=UTF-8 -javaagent:"$agent" -Dfabric.side=server -Dfabric-api.datagen=true -cp "$cp" net.minecraft.server.Main ;;
    *) echo "usage: $0 server|client|data" >&2; exit 2 ;;
esac
