#!/usr/bin/env bash
# Packages src/main/res with aapt under the ids of R.java, which stays the one source of them:
# copies the resources to target/res, writes there a values/public.xml made from R.java's fields
# (all but styleable), then links them against the framework.
# Usage: package-res.sh FRAMEWORK OUTPUT   (FRAMEWORK: a jar or apk that holds resources.arsc)
set -euo pipefail
cd "$(dirname "$0")"
rm -rf target/res
mkdir -p target
cp -r src/main/res target/res
{
  echo '<resources>'
  awk '/static final class/ { type = $5 }
       type != "styleable" && /public static int / {
         sub(/;/, "", $6)
         printf "    <public type=\"%s\" name=\"%s\" id=\"0x%x\"/>\n", type, $4, $6
       }' src/main/java/com/tormeria/beauty/R.java
  echo '</resources>'
} > target/res/values/public.xml
aapt package -f -M src/main/AndroidManifest.xml -S target/res -I "$1" -F "$2"
