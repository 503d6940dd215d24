package cn.albezo.kopak;

public final class R {
}
