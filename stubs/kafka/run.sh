#!/usr/bin/env bash
# Stand-in for the Kafka cluster that the service would use: starts the real Kafka broker, from
# Maven Central's jars, as one KRaft node on localhost:9092 (controller 9093), in the foreground.
# The first run formats its storage. The class path it writes, target/classpath.txt, also serves
# Kafka's console tools.
set -euo pipefail
cd "$(dirname "$0")"
mvn -q -B dependency:build-classpath -Dmdep.outputFile=target/classpath.txt
classpath=$(cat target/classpath.txt)
if [ ! -f target/data/meta.properties ]; then
  java -cp "$classpath" kafka.tools.StorageTool format --standalone \
    -t "$(java -cp "$classpath" kafka.tools.StorageTool random-uuid)" -c server.properties
fi
exec java -cp "$classpath" kafka.Kafka server.properties
