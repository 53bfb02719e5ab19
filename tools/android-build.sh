#!/usr/bin/env bash
# Android build steps that Maven has no plugin for, run by exec-maven-plugin in the
# generate-sources phase. Inputs: target/aar-test.txt (from dependency:build-classpath) and
# target/aar-main.txt (from dependency:build-classpath), ':'-separated lists of .aar files.
#   1. unpack each AAR under target/aar/ and put its classes.jar (and libs/*.jar) on the
#      class path by unzipping it into target/classes (test-only AARs: target/test-classes);
#   2. run Debian's aapt (v1) once over the app's res/ and every AAR's res/:
#      R.java for the app and for each library package, and a resource apk;
#   3. write com/android/tools/test_config.properties for Robolectric.
# Usage: android-build.sh <project basedir> <build dir> <app package> [own extra R packages, ':'-separated]
set -euo pipefail
BASE=$1
TARGET=$2
PKG=$3
OWN_PACKAGES=${4:-}
AAPT=${AAPT:-aapt}
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}

log() { echo "[android-build] $*"; }   # stdout: hidden by mvn -q

# 0. Tools: Debian's aapt and framework-res.apk (API 29).
if ! command -v "$AAPT" >/dev/null 2>&1 || [ ! -f "$FRAMEWORK_RES" ]; then
  if [ "$(id -u)" = 0 ] && command -v apt-get >/dev/null 2>&1; then
    log "installing aapt and android-framework-res with apt-get"
    if ! out=$( (apt-get update -qq && DEBIAN_FRONTEND=noninteractive \
          apt-get install -y -qq aapt android-framework-res) 2>&1); then
      echo "$out" >&2
      exit 1
    fi
  else
    echo "[android-build] missing: run 'apt-get install aapt android-framework-res' first" >&2
    exit 1
  fi
fi

GEN=$TARGET/generated-sources/r
CLASSES=$TARGET/classes
TEST_CLASSES=$TARGET/test-classes
mkdir -p "$CLASSES" "$TEST_CLASSES"

unzip_to() { # <zip> <destination dir> [entries...]
  local zip=$1 dest=$2; shift 2
  mkdir -p "$dest"
  if command -v unzip >/dev/null 2>&1; then
    unzip -qqo "$zip" "$@" -d "$dest" || [ $? = 11 ]   # 11 = some named entry absent
  else
    (cd "$dest" && jar xf "$zip" "$@")
  fi
}

# 1. Unpack each AAR listed by maven-dependency-plugin (in Maven's resolution
#    order) and put its classes.jar and libs/*.jar onto the class path.
unpacked=()
unpack_aars() { # <list file> <unpack root> <classes dir>; sets unpacked=(dirs)
  local list=$1 root=$2 classes=$3 i=0 aar dir jar
  unpacked=()
  [ -s "$list" ] || return 0
  for aar in $(tr ':' ' ' < "$list"); do
    i=$((i + 1))
    dir=$root/$(printf '%02d' $i)-$(basename "$aar" .aar)
    if [ ! -f "$dir/.unpacked" ] || [ "$aar" -nt "$dir/.unpacked" ]; then
      rm -rf "$dir"
      unzip_to "$aar" "$dir"
      # aapt v1 rejects aapt2's short form <id name="x"/>: write <item type="id" name="x"/>.
      if [ -d "$dir/res" ]; then
        find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i \
          -e 's#<id name="\([^"]*\)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
          -e 's#<id name="\([^"]*\)"[[:space:]]*>[[:space:]]*</id>#<item type="id" name="\1"/>#g' {} +
      fi
      touch "$dir/.unpacked"
    fi
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip_to "$jar" "$classes"; fi
    done
    unpacked+=("$dir")
  done
}
unpack_aars "$TARGET/aar-test.txt" "$TARGET/aar/test" "$TEST_CLASSES"
unpack_aars "$TARGET/aar-main.txt" "$TARGET/aar/main" "$CLASSES"
main_aars=("${unpacked[@]}")

# 2. aapt over the app's res/ (first = highest priority) and each AAR's res/.
res_args=(-S "$BASE/src/main/res")
[ -d "$BASE/stubs/android/res" ] && res_args+=(-S "$BASE/stubs/android/res")
asset_args=()
[ -d "$BASE/src/main/assets" ] && asset_args+=(-A "$BASE/src/main/assets")
[ -d "$BASE/stubs/android/assets" ] && asset_args+=(-A "$BASE/stubs/android/assets")
packages=()
for dir in "${main_aars[@]}"; do
  has_res=false
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    has_res=true
  fi
  [ -d "$dir/assets" ] && asset_args+=(-A "$dir/assets")
  # A library needs its own R class when it has resources or R.txt symbols.
  if $has_res || [ -s "$dir/R.txt" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    [ -n "$p" ] && [ "$p" != "$PKG" ] && packages+=("$p")
  fi
done
[ -n "$OWN_PACKAGES" ] && packages+=($(echo "$OWN_PACKAGES" | tr ':' ' '))
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)

rm -rf "$GEN"; mkdir -p "$GEN"
log "aapt: $(( ${#res_args[@]} / 2 )) res dirs, extra packages: $extra"
if ! out=$("$AAPT" package -f -m --auto-add-overlay \
    -M "$BASE/src/main/AndroidManifest.xml" \
    -I "$FRAMEWORK_RES" \
    "${res_args[@]}" "${asset_args[@]}" \
    --extra-packages "$extra" \
    -J "$GEN" \
    -F "$TARGET/resources.ap_" 2>&1); then
  echo "$out" >&2   # stderr: shown even with mvn -q
  exit 1
fi
[ -z "$out" ] || echo "$out"

# 3. What Robolectric 4.18.1 reads (binary resources mode).
mkdir -p "$TEST_CLASSES/com/android/tools"
cat > "$TEST_CLASSES/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$TARGET/resources.ap_
android_custom_package=$PKG
PROPS
