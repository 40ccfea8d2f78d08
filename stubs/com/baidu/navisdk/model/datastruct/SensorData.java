// Stand-in for the Baidu navigation SDK's sensor report (the sensors are a device and are not rebuilt here).
package com.baidu.navisdk.model.datastruct;

public class SensorData {
}
