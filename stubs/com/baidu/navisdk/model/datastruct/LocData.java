// Stand-in for the Baidu navigation SDK's position report (the position device is not rebuilt here).
package com.baidu.navisdk.model.datastruct;

public class LocData {
}
