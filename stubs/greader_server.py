#!/usr/bin/env python3
"""Stand-in for an RSS server's Google Reader API, for tests and local runs (not a real server).

Usage: python3 stubs/greader_server.py PORT [USER PASSWORD [SEED]]
  defaults: USER "demo", PASSWORD "demo-password", SEED stubs/seed.json (next to this file).
  PORT 0 picks a free port. Listens on 127.0.0.1; prints one line "listening on http://127.0.0.1:PORT" on stdout
  when ready, request logs on stderr. Python 3 standard library only.

State: the seed's folders, feeds and items (with their read and starred states) are loaded into memory at start;
edit-tag changes them; every answer is computed from that state. Nothing is written back.

Addresses:
  http://127.0.0.1:PORT/api/greader.php     the API root (the address the app is given)
  http://127.0.0.1:PORT/                    the server root: a small HTML page, not an API root
  http://127.0.0.1:PORT/icons/feed-N.png    a generated 16x16 PNG for feed/N (iconUrl in subscription/list)
How the app's URL check (store.api.ConnectionWrapper) tells them apart: it requests <address>/reader/api/0/token
without credentials. The API root answers 401 there (the API asks for a login). Under the server root that path is
404, but <server root>/api/greader.php/reader/api/0/token answers 401: the check reports the server root as an
exposed root with the API under it. Any other path (e.g. /icons) leads to neither: an invalid response.

API calls (under the API root):
  POST accounts/ClientLogin          form Email, Passwd -> "SID=..\\nLSID=null\\nAuth=..\\n"; 403 on a wrong pair
  every reader/api/0/* call needs "Authorization: GoogleLogin auth=<Auth>", else 401
  GET  reader/api/0/token            the write token T (text)
  GET  reader/api/0/tag/list         {"tags": [starred state, one {"id": "user/-/label/X", "type": "folder"} per folder]}
  GET  reader/api/0/subscription/list  {"subscriptions": [{id, title, categories, url, htmlUrl, iconUrl}]}
  GET  reader/api/0/stream/items/ids   s=<stream>, xt=<excluded stream>, n, c -> {"itemRefs": [{"id": "<decimal>"}]}
  GET  reader/api/0/stream/contents[/<stream>]  s, xt, ot (crawled at or after, seconds), n (default 20), c (offset)
                                     -> {"items": [...], "continuation": "<next offset>" while more follow}
  GET  reader/api/0/unread-count     {"max", "unreadcounts": [every feed, every folder, the reading list]}
  POST reader/api/0/edit-tag         form i (repeated), a / r = user/-/state/com.google/read or .../starred, T;
                                     401 with X-Reader-Google-Bad-Token when T is wrong, 400 for unknown ids or tags
Streams: user/-/state/com.google/reading-list, .../read, .../starred, feed/N, user/-/label/X.
Item ids: decimal in stream/items/ids; "tag:google.com,2005:reader/item/<16 hex digits>" in stream/contents;
edit-tag takes either. Tokens are derived from USER and PASSWORD, so they stay valid across restarts.
"""
import hashlib
import json
import os
import struct
import sys
import threading
import zlib
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, unquote, urlsplit

API = "/api/greader.php"
STATE = "user/-/state/com.google/"
READING_LIST, READ, STARRED = STATE + "reading-list", STATE + "read", STATE + "starred"
LABEL = "user/-/label/"
ITEM_PREFIX = "tag:google.com,2005:reader/item/"


def long_id(item_id):
    return ITEM_PREFIX + format(item_id & 0xFFFFFFFFFFFFFFFF, "016x")


def parse_item_id(text):
    """Long form (hex, read as a signed 64-bit number), short hex form of the long id, or decimal."""
    if text.startswith(ITEM_PREFIX):
        value = int(text[len(ITEM_PREFIX):], 16)
        return value - (1 << 64) if value >= 1 << 63 else value
    return int(text)


def png(rgb, size=16):
    row = b"\x00" + bytes(rgb) * size
    def chunk(kind, data):
        return struct.pack(">I", len(data)) + kind + data + struct.pack(">I", zlib.crc32(kind + data))
    return (b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", size, size, 8, 2, 0, 0, 0))
            + chunk(b"IDAT", zlib.compress(row * size)) + chunk(b"IEND", b""))


class Store:
    def __init__(self, seed, user, password):
        self.lock = threading.Lock()
        self.user, self.password = user, password
        self.auth = user + "/" + hashlib.sha256(f"{user}:{password}".encode()).hexdigest()[:40]
        self.write_token = hashlib.sha256(("T:" + self.auth).encode()).hexdigest()[:40]
        self.folders = list(seed["folders"])
        self.feeds = {f["id"]: f for f in seed["feeds"]}
        self.items = {i["id"]: dict(i) for i in seed["items"]}

    def in_stream(self, item, stream):
        if stream == READING_LIST:
            return True
        if stream == READ:
            return item["read"]
        if stream == STARRED:
            return item["starred"]
        if stream.startswith(LABEL):
            return stream[len(LABEL):] in self.feeds[item["feed"]]["folders"]
        return item["feed"] == stream

    def select(self, query, stream):
        excluded = query.get("xt", [])
        since = int(query.get("ot", ["0"])[0] or 0)
        chosen = [i for i in self.items.values() if self.in_stream(i, stream) and i["crawled"] >= since
                  and not any(self.in_stream(i, x) for x in excluded)]
        chosen.sort(key=lambda i: (i["crawled"], i["id"]), reverse=True)
        start = int(query.get("c", ["0"])[0] or 0)
        count = int(query.get("n", ["20"])[0] or 20)
        page = chosen[start:start + count]
        more = start + count < len(chosen)
        return page, (str(start + count) if more else None)

    def item_json(self, item):
        feed = self.feeds[item["feed"]]
        categories = [READING_LIST] + [LABEL + f for f in feed["folders"]]
        categories += [READ] if item["read"] else []
        categories += [STARRED] if item["starred"] else []
        return {
            "id": long_id(item["id"]),
            "crawlTimeMsec": str(item["crawled"] * 1000),
            "timestampUsec": str(item["crawled"] * 1000000),
            "published": item["published"],
            "updated": item["published"],
            "title": item["title"],
            "alternate": [{"href": item["link"], "type": "text/html"}] if item["link"] else [],
            "summary": {"content": item["content"]},
            "author": item["author"],
            "origin": {"streamId": feed["id"], "title": feed["title"], "htmlUrl": feed["htmlUrl"]},
            "categories": categories,
        }

    def unread_counts(self):
        streams = list(self.feeds) + [LABEL + f for f in self.folders] + [READING_LIST]
        counts = []
        for stream in streams:
            items = [i for i in self.items.values() if self.in_stream(i, stream)]
            newest = max((i["crawled"] for i in items), default=0)
            counts.append({"id": stream, "count": sum(1 for i in items if not i["read"]),
                           "newestItemTimestampUsec": str(newest * 1000000)})
        return {"max": counts[-1]["count"], "unreadcounts": counts}


class Handler(BaseHTTPRequestHandler):
    protocol_version = "HTTP/1.1"
    store = None

    def send(self, code, body, content_type="text/plain; charset=utf-8", headers=()):
        data = body if isinstance(body, bytes) else body.encode()
        self.send_response(code)
        self.send_header("Content-Type", content_type)
        self.send_header("Content-Length", str(len(data)))
        for name, value in headers:
            self.send_header(name, value)
        self.end_headers()
        self.wfile.write(data)

    def send_json(self, value):
        self.send(200, json.dumps(value), "application/json; charset=utf-8")

    def do_GET(self):
        self.route("GET", {})

    def do_POST(self):
        length = int(self.headers.get("Content-Length") or 0)
        form = parse_qs(self.rfile.read(length).decode(), keep_blank_values=True)
        self.route("POST", form)

    def route(self, verb, form):
        url = urlsplit(self.path)
        path, query = url.path, parse_qs(url.query, keep_blank_values=True)
        store = self.store
        with store.lock:
            if verb == "GET" and path == "/":
                return self.send(200, "<html><body><h1>Stand-in RSS server</h1><p>The Google Reader API is at "
                                      f"<code>{API}</code>.</p></body></html>", "text/html; charset=utf-8")
            if verb == "GET" and path.startswith("/icons/feed-") and path.endswith(".png"):
                feed_id = "feed/" + path[len("/icons/feed-"):-len(".png")]
                if feed_id in store.feeds:
                    return self.send(200, png(hashlib.sha256(feed_id.encode()).digest()[:3]), "image/png")
            if path == API + "/accounts/ClientLogin":
                args = {**query, **form}
                if args.get("Email", [""])[0] == store.user and args.get("Passwd", [""])[0] == store.password:
                    return self.send(200, f"SID={store.auth}\nLSID=null\nAuth={store.auth}\n")
                return self.send(403, "Error=BadAuthentication\n")
            if path.startswith(API + "/reader/api/0/"):
                if self.headers.get("Authorization", "") != "GoogleLogin auth=" + store.auth:
                    return self.send(401, "Unauthorized\n")
                return self.api(verb, path[len(API + "/reader/api/0/"):], query, form)
            return self.send(404, "Not found\n")

    def api(self, verb, call, query, form):
        store = self.store
        host = self.headers.get("Host", "127.0.0.1")
        if verb == "GET" and call == "token":
            return self.send(200, store.write_token + "\n")
        if verb == "GET" and call == "tag/list":
            return self.send_json({"tags": [{"id": STARRED}] + [{"id": LABEL + f, "type": "folder"} for f in store.folders]})
        if verb == "GET" and call == "subscription/list":
            return self.send_json({"subscriptions": [{
                "id": f["id"], "title": f["title"], "url": f["url"], "htmlUrl": f["htmlUrl"],
                "categories": [{"id": LABEL + c, "label": c} for c in f["folders"]],
                "iconUrl": f"http://{host}/icons/{f['id'].replace('/', '-')}.png"} for f in store.feeds.values()]})
        if verb == "GET" and call == "stream/items/ids":
            page, more = store.select(query, query.get("s", [READING_LIST])[0])
            body = {"itemRefs": [{"id": str(i["id"]), "directStreamIds": [], "timestampUsec": str(i["crawled"] * 1000000)}
                                 for i in page]}
            return self.send_json({**body, **({"continuation": more} if more else {})})
        if verb == "GET" and (call == "stream/contents" or call.startswith("stream/contents/")):
            stream = unquote(call[len("stream/contents/"):]) or query.get("s", [READING_LIST])[0]
            page, more = store.select(query, stream)
            body = {"id": stream, "items": [store.item_json(i) for i in page]}
            return self.send_json({**body, **({"continuation": more} if more else {})})
        if verb == "GET" and call == "unread-count":
            return self.send_json(store.unread_counts())
        if verb == "POST" and call == "edit-tag":
            return self.edit_tag(form)
        return self.send(404, "Not found\n")

    def edit_tag(self, form):
        store = self.store
        if form.get("T", [""])[0] != store.write_token:
            return self.send(401, "Unauthorized\n", headers=[("X-Reader-Google-Bad-Token", "true")])
        try:
            ids = [parse_item_id(i) for i in form.get("i", [])]
        except ValueError:
            ids = [None]
        tags = [(t, True) for t in form.get("a", [])] + [(t, False) for t in form.get("r", [])]
        if not ids or any(i not in store.items for i in ids) or any(t not in (READ, STARRED) for t, _ in tags):
            return self.send(400, "Unknown item or tag\n")
        for item_id in ids:
            for tag, value in tags:
                store.items[item_id]["read" if tag == READ else "starred"] = value
        return self.send(200, "OK")


def main(argv):
    if len(argv) not in (2, 4, 5):
        sys.exit(__doc__)
    port = int(argv[1])
    user, password = (argv[2], argv[3]) if len(argv) >= 4 else ("demo", "demo-password")
    seed_path = argv[4] if len(argv) == 5 else os.path.join(os.path.dirname(os.path.abspath(__file__)), "seed.json")
    with open(seed_path, encoding="utf-8") as seed:
        Handler.store = Store(json.load(seed), user, password)
    server = ThreadingHTTPServer(("127.0.0.1", port), Handler)
    print(f"listening on http://127.0.0.1:{server.server_address[1]}", flush=True)
    server.serve_forever()


if __name__ == "__main__":
    main(sys.argv)
