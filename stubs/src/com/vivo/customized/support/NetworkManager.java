/*
 * Stand-in for the phone maker's SDK (vivo customized, com.vivo.customized.support), i.e. the
 * device itself: called members only, it keeps what it is told.
 */
package com.vivo.customized.support;

import java.util.ArrayList;
import java.util.List;

/** The per-slot data state is read back as "slot,operation". */
public class NetworkManager {
    private int dataNetworkState = 1;
    private String telephonyDataState = "";
    private int domainNamePattern;
    private int ipAddrPattern;
    private final List<String> domainNameBlackList = new ArrayList<>();
    private final List<String> domainNameWhiteList = new ArrayList<>();
    private final List<String> ipAddrBlackList = new ArrayList<>();
    private final List<String> ipAddrWhiteList = new ArrayList<>();

    /**
     * This stub only stores the value, so setting 0 cuts no mobile data, unlike on a device.
     */
    public void setDataNetworkState(int state) { dataNetworkState = state; }

    public int getDataNetworkState() { return dataNetworkState; }

    public void setTelephonyDataState(int slotId, int operation) { telephonyDataState = slotId + "," + operation; }

    public String getTelephonyDataState() { return telephonyDataState; }

    public void setDomainNamePattern(int patternType) { domainNamePattern = patternType; }

    public int getDomainNamePattern() { return domainNamePattern; }

    public void setIpAddrPattern(int patternType) { ipAddrPattern = patternType; }

    public int getIpAddrPattern() { return ipAddrPattern; }

    /**
     * The domain and IP lists and patterns are only stored, so this stub filters no traffic by
     * them.
     */
    public void addDomainNameBlackList(List<String> names) { ApplicationManager.add(domainNameBlackList, names); }

    public void deleteDomainNameBlackList(List<String> names) { domainNameBlackList.removeAll(names); }

    public void clearDomainNameBlackList() { domainNameBlackList.clear(); }

    public List<String> getDomainNameBlackList() { return new ArrayList<>(domainNameBlackList); }

    public void addDomainNameWhiteList(List<String> names) { ApplicationManager.add(domainNameWhiteList, names); }

    public void deleteDomainNameWhiteList(List<String> names) { domainNameWhiteList.removeAll(names); }

    public void clearDomainNameWhiteList() { domainNameWhiteList.clear(); }

    public List<String> getDomainNameWhiteList() { return new ArrayList<>(domainNameWhiteList); }

    public void addIpAddrBlackList(List<String> addresses) { ApplicationManager.add(ipAddrBlackList, addresses); }

    public void deleteIpAddrBlackList(List<String> addresses) { ipAddrBlackList.removeAll(addresses); }

    public void clearIpAddrBlackList() { ipAddrBlackList.clear(); }

    public List<String> getIpAddrBlackList() { return new ArrayList<>(ipAddrBlackList); }

    public void addIpAddrWhiteList(List<String> addresses) { ApplicationManager.add(ipAddrWhiteList, addresses); }

    public void deleteIpAddrWhiteList(List<String> addresses) { ipAddrWhiteList.removeAll(addresses); }

    public void clearIpAddrWhiteList() { ipAddrWhiteList.clear(); }

    public List<String> getIpAddrWhiteList() { return new ArrayList<>(ipAddrWhiteList); }
}
