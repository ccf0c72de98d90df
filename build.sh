#!/usr/bin/env bash
# Builds the app with Maven: installs Debian's aapt when missing, puts the Android libraries of
# android-libs.txt on Maven's class path (one merged jar), links the app's and the libraries'
# resources with aapt into R and target/app.ap_ (what Robolectric loads), then runs Maven
# with the given goals (default: test).
set -euo pipefail
cd "$(dirname "$0")"
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
if ! command -v aapt >/dev/null || [ ! -f "$FRAMEWORK" ]; then
  apt-get update -qq && apt-get install -y -qq aapt android-framework-res >/dev/null
fi

LIBS=target/android-libs
if [ ! -f "$LIBS/stamp" ] || [ android-libs.txt -nt "$LIBS/stamp" ]; then
  rm -rf "$LIBS" && mkdir -p "$LIBS/download" "$LIBS/classes" "$LIBS/res"
  {
    echo "<project xmlns='http://maven.apache.org/POM/4.0.0'><modelVersion>4.0.0</modelVersion>"
    echo "<groupId>local.android</groupId><artifactId>android-libs-download</artifactId><version>1.0</version><dependencies>"
    grep -v '^#' android-libs.txt | while IFS=: read -r g a v t; do
      echo "<dependency><groupId>$g</groupId><artifactId>$a</artifactId><version>$v</version><type>$t</type>"
      echo "<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>"
    done
    echo "</dependencies></project>"
  } > "$LIBS/pom.xml"
  mvn -B -q -f "$LIBS/pom.xml" dependency:copy-dependencies -DoutputDirectory=download
  packages=()
  while IFS=: read -r g a v t; do
    file="$LIBS/download/$a-$v.$t"
    if [ "$t" = jar ]; then
      unzip -qo "$file" -d "$LIBS/classes"
      continue
    fi
    dir="$LIBS/aar/$a"
    mkdir -p "$dir" && unzip -qo "$file" -d "$dir"
    unzip -qo "$dir/classes.jar" -d "$LIBS/classes"
    for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -qo "$jar" -d "$LIBS/classes"; done
    [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && echo "-S $dir/res" >> "$LIBS/res-args"
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  done < <(grep -v '^#' android-libs.txt)
  (IFS=:; echo "${packages[*]}") > "$LIBS/packages"
  rm -rf "$LIBS/classes/META-INF" && (cd "$LIBS/classes" && jar cf ../android-libs.jar .)
  touch "$LIBS/stamp"
fi

rm -rf target/generated-sources/r && mkdir -p target/generated-sources/r
# shellcheck disable=SC2046
aapt package -f -m --auto-add-overlay --non-constant-id -M src/main/AndroidManifest.xml -S src/main/res \
  $(cat "$LIBS/res-args") -I "$FRAMEWORK" -J target/generated-sources/r \
  --extra-packages "$(cat "$LIBS/packages")" -F target/app.ap_

if [ $# -eq 0 ]; then set -- test; fi
mvn -B "$@"
