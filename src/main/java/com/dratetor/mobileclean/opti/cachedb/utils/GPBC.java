package com.dratetor.mobileclean.opti.cachedb.utils;

public class GPBC {
}
