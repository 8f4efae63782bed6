#!/usr/bin/env bash
# Build step (run by Maven in generate-sources): puts the AARs in target/aar on the class path as
# an Android build would. Each one's classes.jar is unpacked into target/classes, and its R class is
# made from its R.txt, the same type and name always getting the same application-range id
# (styleable entries keep their values). Then the library's manifest is compiled into
# target/resources.apk, which Robolectric reads.
set -e
cd target
rm -rf r && mkdir -p classes r
for aar in aar/*.aar; do
  dir=${aar%.aar}
  rm -rf "$dir" && unzip -qo "$aar" -d "$dir"
  unzip -qo "$dir/classes.jar" -d classes
  if [ -s "$dir/R.txt" ]; then
    echo "package $(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | cut -d'"' -f2)"
    cat "$dir/R.txt"
  fi
done | awk '
  function end() { if (type != "") print "}" > out; type = "" }
  $1 == "package" {
    if (out != "") { end(); print "}" > out; close(out) }
    path = $2; gsub(/\./, "/", path); system("mkdir -p r/" path)
    out = "r/" path "/R.java"
    print "package " $2 ";\npublic final class R {" > out
    next
  }
  {
    if ($2 != type) { end(); type = $2; print "public static final class " type " {" > out }
    if ($1 == "int[]") { value = $0; sub(/^[^{]*/, "", value) }
    else if (type == "styleable") value = $4
    else {
      if (!((type, $3) in id)) id[type, $3] = 2130706432 + 65536 * (type in types ? types[type] : (types[type] = ++ntypes)) + count[type]++
      value = id[type, $3]
    }
    print "public static final " $1 " " $3 " = " value ";" > out
  }
  END { if (out != "") { end(); print "}" > out } }'
javac -nowarn -d classes $(find r -name R.java)
aapt package -f -M ../src/main/AndroidManifest.xml -I /usr/share/android-framework-res/framework-res.apk -F resources.apk
