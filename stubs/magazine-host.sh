#!/bin/bash
# Stand-in for the magazine host (magazine-host.example): Python's http.server serves the files
# of stubs/magazine-host/ on 127.0.0.1:80 while the command given runs, and is stopped after it.
# stubs/hosts points the host's name at this machine. Usage: stubs/magazine-host.sh mvn -B test
cd "$(dirname "$0")/.." || exit 1
python3 -m http.server 80 --bind 127.0.0.1 --directory stubs/magazine-host > /dev/null 2>&1 &
pid=$!
trap 'kill $pid 2> /dev/null' EXIT
for i in $(seq 50)
do
	python3 -c "import urllib.request; urllib.request.urlopen('http://127.0.0.1/')" 2> /dev/null && break
	kill -0 $pid 2> /dev/null || { echo "magazine host stand-in did not start" >&2; exit 1; }
	sleep 0.2
done
"$@"
